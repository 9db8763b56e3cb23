/*
 * Runs a feedback form of up to five pages as an Android activity. Each page is built from a
 * template that a FeedbackFormController supplies, and the entered values end as one key-value
 * string. onCreate takes the form type and source entity from the first matching intent extra and
 * builds the controller, then initCreate shows page 1. Next validates and saves a page before the
 * matching showFormN rebuilds the shared container, whose views are found again by widget-order
 * tags. Save and Submit store each page's template in a preference slot, merge the slots and
 * flatten them. Check-out answers return through handleEvent, which may upload a stored image
 * before returning a result.
 */
package reliance.jiobeatplannerx.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import com.google.zxing.integration.android.IntentIntegrator;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import app.config.FormStatus;
import mabbas007.tagsedittext.TagsEditText;
import org.json.JSONObject;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomTvEtView;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.TagView;
import java.util.LinkedHashMap;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import java.util.AbstractMap;
import reliance.jiobeatplannerx.beans.BaseBean;
import app.config.AppConstants;
import android.view.ViewGroup;
import java.util.Collections;
import reliance.jiobeatplannerx.JioBeatPlanner;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import java.io.File;
import java.util.List;
import reliance.jiobeatplannerx.adapter.CropOptionListAdapter;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.classes.AppEntry;
import android.graphics.drawable.ColorDrawable;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import java.io.FileOutputStream;
import com.google.zxing.integration.android.IntentResult;
import app.maps.parse.BeanJsonConverter;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.threads.StoreImageTask;

/**
 * Builds and validates a dynamic feedback form. Each field's view is found in containerLLView by
 * using the widget's order as its view tag.
 *
 * Collects an enterprise feedback form across several pages, stores each page's template in
 * preferences, and either saves the flattened key-value comment or checks it out. The lead source
 * comes from poB, placeX, locationX or storeInfo, in that precedence.
 *
 * Multi-page feedback form. currentForm holds the page shown (1 to 5). Each page is rebuilt from
 * the template that formUtil returns for feedbackFormType into one reused container inside the
 * scroll view.
 *
 * Activity to show a Feedback Form
 *
 * Form screen for submitting feedback. handleEvent receives every network response for this screen
 * and branches on the request id.
 *
 * Feedback form screen; which form it shows is set by the first details extra found in the
 * starting intent.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.WidgetEventListener, DynamicUiFactory.QrTagCallback {
    static final int CAMERA_PERMISSION = 4;

    /**
     * Source entity for the CHANNEL, LEAD, OFFICE, BUILDING and FTTXLEAD extras. Its getType()
     * values 1, 3, 4, 8 and 9 choose the bundle key on the store-and-return path and decide
     * whether it becomes the check-out lead object. Its partner id is the prmId of its image rows.
     */
    PlannerStore poB;
    /**
     * Set only from the PLANNED_DETAILS extra. It is the store handed to checkOutPlannedBeat, and
     * its partner id keys the planned form's image row.
     */
    BeatStore storeInfo;

    /**
     * Set from the LOCATION_DETAILS extra. saveUploadImagePath writes the captured path and an
     * empty note into it and stores its JSON under the LOCATION_DETAILS preference instead of
     * writing an image table row.
     */
    StoreVisitRecord locationX;
    /**
     * Set from the PLACE_DETAILS extra. Its place id is the prmId for image rows of type 2, both
     * when an image is saved and when handleEvent completes a place check-out.
     */
    PlaceResult placeX;
    /**
     * Read from the FORM_OBJECT extra. Its form name prefixes every page-slot preference key: form
     * name F on page 3 of a lead form gives F3_TEMPLATE_TEMP_LEAD_DATA. Its display name names the
     * data stored by the save path.
     */
    FormList.FormData2 formObj;

    /**
     * Created in onCreate with the form type, formObj, page 1 and the engine. It serves page
     * templates, page saving, toasts, exit handling and the check-out requests. Page moves call
     * changeFormData with the new number before a showFormN method asks it for the template.
     */
    FeedbackFormController formUtil;
    /**
     * ZXing scan launcher, configured at the end of onCreate after initCreate has already built
     * page 1. createDynamicWidget passes it to MiniTagTable rows, and the scanned text comes back
     * through onActivityResult.
     */
    IntentIntegrator qrScan;

    /**
     * Filled in by TextBox validation from the radio group tagged 6 and its button with id 102.
     * While that button is checked, widgets whose order is in conditionalSet are skipped.
     */
    RadioButton newBtn;
    RadioGroup acntTypeRadioGroup;

    /**
     * One vertical LinearLayout reused for every page. Views inside it are found by tag: the
     * widget order for an input, "tv_" plus the order for its label, and strings such as 0_4 for
     * table rows and option_4 for checkbox options. reCreateContainerLL empties it on each page
     * change because widget orders repeat from page to page.
     */
    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    /**
     * Holds containerLLView as its single child. Each showFormN removes all children before adding
     * the container again, since a view that still has a parent cannot be added to another.
     */
    ScrollView scrollView;

    /**
     * Set in onCreate from the first details extra present, and stays null if none is. Comparisons
     * in this class use == on String; they match because onCreate assigns one of the same
     * literals, and Java interns string literals.
     */
    String feedbackFormType;

    /**
     * Visibility is set per page. Page 1 switches save, submit and next from its conversion radio
     * group; pages 2 to 4 show previous and next; page 5 shows previous, save and submit, with
     * submit hidden when isFormsOnly is set.
     */
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;

    private final int FORM1 = 1;
    private final int FORM2 = 2;
    private final int FORM3 = 3;
    private final int FORM4 = 4;
    private final int FORM5 = 5;

    private final String TAG = EnterpriseFeedbackFormActivity.class.getSimpleName();

    /**
     * Page number of the template being shown. Page 1 is handled apart from the later pages.
     *
     * showForm4 sets this to 4. It is set even when the template lookup fails.
     */
    int currentForm = FORM1;

    
    /**
     * Widget orders that TextBox validation skips, before any mandatory or format check, while
     * button 102 of the radio group tagged 6 is checked.
     */
    Set<Integer> conditionalSet = new HashSet<>();

    /**
     * Icon-font text views from the layout. info opens the current template's form info, and close
     * leaves through the same saved-or-warn check as the back key.
     */
    TextView info = null;
    TextView close = null;

    
    /**
     * Set from page 1's radio group tagged 6: true when its option 101 is checked at build time or
     * clicked, false when option 102 is clicked. showForm4 and its listeners read it to hide the
     * existing-connection fields and to choose which positions are mandatory.
     */
    boolean isNew = false;

    /**
     * Overall Implementation Objects
     */
    String customViewTagId = null;

    /**
     * Singleton view factory. onCreate stops early if its init fails, and onDestroy drops the
     * reference. It tags the views it creates so that validation, resetWidget and the page logic
     * can find them by widget order.
     */
    private DynamicUiFactory mGenerateDynUIObj = null;
    /**
     * Template of the page on screen, replaced by each showFormN. Its isSavedOnce flag switches
     * the views between template defaults and stored values. Save and submit write it into the
     * page's preference slot.
     */
    private FormTemplateResponse.FormTemplate mTemplateBean = null;

    /**
     * These are the form definitions, walked in list order during validation.
     *
     * showForm4 sorts this list and then reads positions 0 to 8 by fixed index, so the template
     * must supply at least nine widgets.
     */
    private ArrayList<FormWidget> mFormWidgetList = null;

    /**
     * Read only by updateSelectedTime, which replaces the time part of its text.
     */
    private Button mSelectedDateButton = null;

    /**
     * Camera view the user tapped last. Its integer tag is the order of the widget that receives
     * the captured path, and saveUploadImagePath also stores the path on it under
     * feedbackImagePathTag.
     */
    private RoundedImageView mCameraButton = null;

    /**
     * Image location shared by the photo flows. doCrop sets it to the file being cropped,
     * PICK_FROM_FILE keeps the picked uri, PICK_FROM_CAMERA reads its path, and CROP_FROM_CAMERA
     * points it at the file it writes.
     */
    private Uri mImageCaptureUri;
    /**
     * Path of the cropped image. It is the camera path, or the CAMERA_IMAGE_CAPTURE_PATH
     * preference when no uri is known, or a new file under external storage when the crop app
     * returned a bitmap.
     */
    private String selectedImagePath;

    /**
     * From the IS_FORM_EDIT extra. When true, submit does not add this form to the "<type>-val"
     * list, and the save path passes it on to saveFormData.
     */
    boolean isFromEdit = false;
    /**
     * From the IS_FORMS_ONLY extra. When true, the submit button stays hidden on page 1 and page
     * 5, leaving only save.
     */
    boolean isFormsOnly = false;

    /**
     * Appends a label and an input view to containerView for each widget, in list order, so
     * callers sort the list first. Inactive widgets are still added but hidden with GONE, which
     * keeps the tag lookups in handleFormValidation and resetWidget working. Camera,
     * MiniHashTable, MiniHashTable2 and MiniTagTable views stay visible whatever isActive returns.
     * A widget type not listed here adds no view at all.
     */
    private void createDynamicWidget(LinearLayout containerView, ArrayList<FormWidget> formWidgetList)
    {
        // True once the template has been saved. It goes to the factory and is used below, so a
        // saved form shows its stored values instead of the template defaults.
        boolean isFilled = mTemplateBean.isSavedOnce();

        // The list order is the screen order. Validation later walks the same list and finds each
        // view again by its order tag.
        for (FormWidget fieldWidget : formWidgetList)
        {
            switch (fieldWidget.getWidgetType())
            {
                case "TextBox":
                    // The label is created with the widget order. The showForm methods later find
                    // labels by "tv_" plus that order to hide or show them together with their
                    // fields.
                    TextView fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

                    // For TextBox the factory returns a wrapper. Validation and resetWidget look
                    // up the EditText itself by the widget order tag.
                    RelativeLayout textBox = mGenerateDynUIObj.createEditTextBox(fieldWidget, isFilled);
                    if (!fieldWidget.isActive())
                        textBox.setVisibility(View.GONE);
                    containerView.addView(textBox);
                    break;

                case "EditTextBox":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

                    // The editable box gets this activity as its event listener. Validation finds
                    // it as an EditTextFieldView and reads the EditText with id cet inside it.
                    RelativeLayout editableTextBox = mGenerateDynUIObj.createCustomEditableTextBox(fieldWidget, this, isFilled);
                    if (!fieldWidget.isActive())
                        editableTextBox.setVisibility(View.GONE);
                    containerView.addView(editableTextBox);
                    break;

                case "TextAreaBig":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

                    // The large text area is later looked up directly as an EditText by its order
                    // tag.
                    View textAreaBig = mGenerateDynUIObj.createEditTextBoxBig(fieldWidget, fieldWidget.getWidgetOrder(), isFilled);
                    if (!fieldWidget.isActive())
                        textAreaBig.setVisibility(View.GONE);
                    containerView.addView(textAreaBig);
                    break;

                // Camera has no isActive check, so an inactive camera widget is still shown and
                // still checked for a stored image path.
                case "Camera":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    RoundedImageView cameraButton = mGenerateDynUIObj.createCameraButton(fieldWidget, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Remembered so that onActivityResult can map a camera result back to
                            // this widget through the view's tag.
                            mCameraButton = (RoundedImageView) v;
                            // The tag must be an Integer holding the widget order; a tag of any
                            // other type makes this cast throw.
                            int selectedOrder = (int) mCameraButton.getTag();
                            FormWidget fieldWidget = null;
                            // The loop keeps the last widget with this order. If none matches,
                            // fieldWidget stays null and the check below throws a
                            // NullPointerException.
                            for (FormWidget formWidget : mFormWidgetList) {
                                if (formWidget.getWidgetOrder() == selectedOrder) {
                                    fieldWidget = formWidget;
                                }
                            }
                            // Only a widget that already holds a captured path is passed to
                            // displayImage, with refreshMap false.
                            if (!TextUtils.isEmpty(fieldWidget.getTempValue())) {
                                displayImage(fieldWidget.getTempValue(), false);
                            }

                        }

                    });
                    containerView.addView(cameraButton);
                    break;

                case "MiniHashTable":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    // The factory gets this activity as its listener. Each row inside is tagged
                    // "index_order", and validation and resetWidget rely on that.
                    LinearLayout miniTableView = mGenerateDynUIObj.createMiniHashTable(fieldWidget, this);
                    containerView.addView(miniTableView);
                    break;

                case "MiniHashTable2":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    // Unlike MiniHashTable, the first child of this layout is not a row.
                    // Validation and resetWidget start at child 1 and read rows tagged
                    // "(child-1)_order".
                    miniTableView = mGenerateDynUIObj.createMiniHashTable2(fieldWidget, this);
                    containerView.addView(miniTableView);
                    break;

                case "MiniTagTable":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    // Rows receive qrScan so they can start a scan; getQRCodeTagId records which
                    // row is waiting for the result.
                    LinearLayout miniTagTableView = mGenerateDynUIObj.createMiniTagTable(fieldWidget, this, qrScan);
                    containerView.addView(miniTagTableView);
                    break;

                case "Date":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    // The returned view carries the order tag and four children: datetv and timetv
                    // show the value, and dateedit and timeedit open the pickers.
                    View timeDateView = mGenerateDynUIObj.createCustomDateTimeView(fieldWidget.getWidgetOrder());

                    final TextView dateTextView = (TextView) timeDateView.findViewById(R.id.datetv);
                    final TextView timeTextView = (TextView) timeDateView.findViewById(R.id.timetv);
                    TextView dateEditTextView = (TextView) timeDateView.findViewById(R.id.dateedit);
                    TextView timeEditTextView = (TextView) timeDateView.findViewById(R.id.timeedit);
                    String tempValue = fieldWidget.getTempValue();


                    // Precedence: a non-empty template default wins while the template has never
                    // been saved; otherwise an empty stored value is replaced by the current date
                    // and time; otherwise the stored value is shown. Stored and default values
                    // must hold a date and a time separated by one space, or dateTime[1] throws
                    // ArrayIndexOutOfBoundsException.
                    if (!fieldWidget.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String[] dateTime = fieldWidget.getDefaultValue().split(" ");
                        dateTextView.setText(dateTime[0]);
                        timeTextView.setText(dateTime[1]);
                    } else if (TextUtils.isEmpty(tempValue)) {
                        String date = DateTimeHelper.getCurrentDateString();
                        String time = DateTimeHelper.getCurrentTimeString();
                        dateTextView.setText(date);
                        timeTextView.setText(time);
                        // Written back so an untouched field already carries a value in the same
                        // "date time" shape that validation builds.
                        fieldWidget.setTempValue(date + " " + time);
                    } else {
                        String[] dateTime = fieldWidget.getTempValue().split(" ");
                        dateTextView.setText(dateTime[0]);
                        timeTextView.setText(dateTime[1]);
                    }

                    // The date view is hidden only after its value is set, so an inactive date
                    // field still gets the current date and time as its temp value.
                    if (!fieldWidget.isActive()) {
                        fieldNameTextView.setVisibility(View.GONE);
                        timeDateView.setVisibility(View.GONE);
                    }

                    // The picker opens on today's date, not on the date shown. Picking changes
                    // only the text view; handleFormValidation copies the text into the widget
                    // when the page is validated.
                    dateEditTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Calendar.MONTH is zero-based, which is why the month is shifted by
                            // one below.
                            final Calendar c = Calendar.getInstance();
                            int mYear = c.get(Calendar.YEAR);
                            int mMonth = c.get(Calendar.MONTH);
                            int mDay = c.get(Calendar.DAY_OF_MONTH);
                            DatePickerDialog dpDialog = null;
                            dpDialog = new DatePickerDialog(EnterpriseFeedbackFormActivity.this, new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    String strDay = "";
                                    String strMonth = "";
                                    // Zero-padding keeps a fixed dd-MM-yyyy shape: day 5 with
                                    // month index 2 gives "05-03-" followed by the year.
                                    if (dayOfMonth < 10) {
                                        strDay = "0" + dayOfMonth;
                                    } else {
                                        strDay = String.valueOf(dayOfMonth);
                                    }
                                    if ((monthOfYear + 1) < 10) {
                                        strMonth = "0" + (monthOfYear + 1);
                                    } else {
                                        strMonth = String.valueOf(monthOfYear + 1);
                                    }
                                    dateTextView.setText(strDay + "-" + strMonth + "-" + year);
                                }
                            }, mYear, mMonth, mDay);
                            dpDialog.show();
                        }
                    });

                    // The time is stored in 24-hour HH:mm form even though the dialog is created
                    // with is24HourView false. Five past nine in the evening arrives as hourOfDay
                    // 21 and minute 5 and is shown as "21:05".
                    timeEditTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);
                            TimePickerDialog tpDialog = null;
                            tpDialog = new TimePickerDialog(EnterpriseFeedbackFormActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    String strHour = "";
                                    String strMinute = "";
                                    if (hourOfDay < 10) {
                                        strHour = "0" + hourOfDay;
                                    } else {
                                        strHour = String.valueOf(hourOfDay);
                                    }
                                    if (minute < 10) {
                                        strMinute = "0" + minute;
                                    } else {
                                        strMinute = String.valueOf(minute);
                                    }
                                    timeTextView.setText(strHour + ":" + strMinute);
                                }
                            }, mHour, mMinute, false);
                            tpDialog.show();
                        }
                    });

                    containerView.addView(timeDateView);
                    break;

                case "Radio":
                    // Radio is read back in validation as a RadioGroup by order tag, and the
                    // checked button's text becomes the value. The page logic in showForm1 and
                    // showForm4 expects the option buttons to carry ids 101, 102 and onward.
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

                    // Radio options view
                    LinearLayout radioOptionsView = mGenerateDynUIObj.createRadioOptions(fieldWidget, isFilled);
                    if (!fieldWidget.isActive())
                        radioOptionsView.setVisibility(View.GONE);
                    containerView.addView(radioOptionsView);
                    break;

                case "Checkbox":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);


                    // Checkbox options
                    ArrayList<String> presentWidgetOptions = fieldWidget.getWidgetValuesArray();
                    // Values stored by an earlier validation; they take precedence over the
                    // template default below.
                    ArrayList<String> filledValuesList = fieldWidget.getTempValues();


                    // A stored selection wins: an option is checked when its text equals one of
                    // the stored values exactly.
                    if ((filledValuesList != null) && (filledValuesList.size() != 0)) {
                        for (String str : presentWidgetOptions) {
                            boolean checked = filledValuesList.contains(str) == true ? true : false;
                            // Each option becomes its own CheckBox tagged "option_order".
                            // Validation looks the boxes up the same way, so option texts must be
                            // unique within one widget.
                            CheckBox checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), checked, mTemplateBean.isSavedOnce());

                            if (!fieldWidget.isActive())
                                checkBoxOptionsView.setVisibility(View.GONE);

                            containerView.addView(checkBoxOptionsView);
                        }
                    } else if (!mTemplateBean.isSavedOnce()) {
                        for (String str : presentWidgetOptions) {
                            // Unsaved template without a stored selection: the default value is
                            // split on commas and matched exactly. A default of "A,B" checks
                            // options A and B, while "A, B" does not match option B because of the
                            // space.
                            ArrayList<String> defaultValueList = new ArrayList<String>(Arrays.asList(fieldWidget.getDefaultValue().split(",")));
                            boolean checked = defaultValueList.contains(str) == true ? true : false;
                            CheckBox checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), checked, mTemplateBean.isSavedOnce());
                            if (!fieldWidget.isActive())
                                checkBoxOptionsView.setVisibility(View.GONE);
                            containerView.addView(checkBoxOptionsView);
                        }
                    }
                    else {
                        // Saved once but with nothing stored: every option starts unchecked.
                        for (String str : presentWidgetOptions) {
                            CheckBox checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), false, mTemplateBean.isSavedOnce());
                            if (!fieldWidget.isActive())
                                checkBoxOptionsView.setVisibility(View.GONE);
                            containerView.addView(checkBoxOptionsView);
                        }
                    }
                    break;

                case "DropDown":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

                    // The spinner itself carries the order tag, and validation takes the text of
                    // its selected item as the value.
                    Spinner spinnerView = mGenerateDynUIObj.createDropdown(fieldWidget);
                    if (!fieldWidget.isActive())
                        spinnerView.setVisibility(View.GONE);

                    containerView.addView(spinnerView);
                    break;

            }
        }
    }

    /**
     * Validates every form widget and stores the entered values.
     *
     * @param isAutoFill - to enable validation for autosave incomplete or on form submission
     * @param isInlineValidation - to show the errors on the fields themselves
     * @return the resulting status of the form
     */
    private FormStatus handleFormValidation(boolean isAutoFill, boolean isInlineValidation){
        // Two failure kinds. isInvalid marks a bad format (phone, email, checkbox), and
        // isIncomplete marks a required value that is absent. They differ only when isAutoFill is
        // true, where an incomplete page is still accepted as INCOMPLETE_AND_SAVED.
        boolean isInvalid = false;
        // Stays VALID_AND_SAVED when no widget sets either flag.
        FormStatus formStatus = FormStatus.VALID_AND_SAVED;
        boolean isIncomplete = false;
        // A break inside a case leaves only the switch. The status checks after it decide whether
        // the loop goes on, so in submit mode the first failing widget in list order is the one
        // reported.
        for (FormWidget mFormWidget : mFormWidgetList) {
            switch (mFormWidget.getWidgetType()) {
                case "EditTextBox":
                    // Any exception here, such as a view that is not found, is logged and the
                    // widget is passed over without setting a flag.
                    try {
                        EditTextFieldView v = (EditTextFieldView) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                        EditText et = (EditText) v.findViewById(R.id.cet);
                        // Only a mandatory, active widget has its text copied into the temp value;
                        // an optional or inactive one keeps its previous temp value.
                        if (mFormWidget.isMandatory()) {
                            if (mFormWidget.isActive()) {
                                if (et.getText().toString().trim().length() == 0) {
                                    if (isInlineValidation) {
                                        et.setFocusable(true);
                                        et.setError(getString(R.string.field_cannot_empty));
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                    }
                                    isIncomplete = true;
                                    break;
                                } else {
                                    //check for phone
                                    if (mFormWidget.getValidationType().equals("phone")) {
                                        // The phone check counts trimmed characters: 10 to 20 are
                                        // accepted, so 12 characters pass and 9 fail.
                                        int len = et.getText().toString().trim().length();
                                        if (len >= 10 && len <= 20) {
                                            mFormWidget.setTempValue(et.getText().toString());
                                        } else {
                                            if(isInlineValidation){
                                                et.setFocusable(true);
                                                et.setError("Invalid " + mFormWidget.getFieldDisplayName());
                                            }else {
                                                formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                                            }
                                            isInvalid = true;
                                            break;
                                        }
                                    } else {
                                        // Text that is not a phone number is stored as typed,
                                        // without trimming.
                                        mFormWidget.setTempValue(et.getText().toString());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, "handleFormValidation() Exception is : " + e, true);
                    }
                    break;
                case "TextBox":
                    try{
                       // Page 1 has the account-type group tagged 6. Where tag 6 is absent or is
                       // not a RadioGroup with a button 102, the exception is caught and printed,
                       // and the TextBox is validated normally below.
                       acntTypeRadioGroup = (RadioGroup) containerLLView.findViewWithTag(6);
                        newBtn = (RadioButton) acntTypeRadioGroup.findViewById(102);
                        // conditional fields are skipped entirely when the new account type is chosen
                        if(newBtn.isChecked()){
                            if (conditionalSet.contains(mFormWidget.getWidgetOrder())){
                                // continue skips the rest of this widget, including the status
                                // checks after the switch, so the widget neither fails nor stores
                                // a value.
                                continue;
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    EditText et = null;
                    // A TextBox is found directly as the EditText carrying the order tag, unlike
                    // EditTextBox, which wraps it.
                    et = (EditText) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    // This emptiness check uses the untrimmed length, so text of only spaces
                    // counts as filled, whereas EditTextBox and TextAreaBig trim first.
                    if (mFormWidget.isMandatory() && et.getText().toString().length() == 0 && mFormWidget.isActive()) {

                        if (isInlineValidation) {
                            et.setFocusable(true);
                            et.setError(getString(R.string.field_cannot_empty));
                        } else {
                            formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        }
                        isIncomplete = true;
                        break;
                    }
                    // Email: text that fails isValidMail is still accepted when it is blank and
                    // the widget is optional; otherwise it marks the page invalid.
                    if (mFormWidget.getValidationType().equals("email")) {
                        if (!AppUtil.isValidMail(et.getText().toString())) {
                            if (et.getText().toString().trim().equals("") && !mFormWidget.isMandatory()) {
                                // The blank text is stored, so an optional email field that was
                                // cleared is also cleared in its temp value.
                                mFormWidget.setTempValue(et.getText().toString());
                            } else {
                                if (isInlineValidation) {
                                    et.setFocusable(true);
                                    et.setError(getString(R.string.invalid_email));
                                } else {
                                    formUtil.showToastMessage(getString(R.string.invalid_email), false, false);
                                }
                                isInvalid = true;
                                break;
                            }

                        } else {
                            mFormWidget.setTempValue(et.getText().toString());
                        }
                    } else if (mFormWidget.getValidationType().equals("phone")) {
                        // The phone length check runs whether or not the widget is mandatory, so
                        // an optional TextBox with phone validation also needs 10 to 20 trimmed
                        // characters.
                        int len = et.getText().toString().trim().length();
                        if (len <= 20 && len >= 10) {
                            mFormWidget.setTempValue(et.getText().toString());
                        } else {
                            if (isInlineValidation) {
                                et.setFocusable(true);
                                et.setError("Invalid " + mFormWidget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                            }

                            isInvalid = true;
                            break;
                        }
                    } else {
                        mFormWidget.setTempValue(et.getText().toString());
                    }

                    break;

                case "DropDown":
                    // The spinner is found by order tag. For a mandatory, active widget a blank
                    // selected text counts as no choice; otherwise the selected text is stored.
                    Spinner spinner = (Spinner) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    if (mFormWidget.isMandatory()) {
                        if (spinner.getSelectedItem().toString().length() == 0 && mFormWidget.isActive()) {
                            // The error goes on the selected item's view when one is laid out;
                            // otherwise a toast names the field.
                            if (spinner.getSelectedView() != null) {
                                ((TextView) spinner.getSelectedView()).setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName());
                            } else {
                                formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                            }
                            isIncomplete = true;
                            break;
                        }else{
                            // Optional dropdowns and filled mandatory ones both store the selected
                            // item's text.
                            mFormWidget.setTempValue(spinner.getSelectedItem().toString());
                        }
                    }else{
                        mFormWidget.setTempValue(spinner.getSelectedItem().toString());
                    }
                    break;
                case "Date":
                    // Read back from the text views rather than the pickers and joined with one
                    // space, the shape createDynamicWidget splits when it builds the field.
                    DateTimeItemView dv = (DateTimeItemView) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    TextView dtv = (TextView) dv.findViewById(R.id.datetv);
                    TextView ttv = (TextView) dv.findViewById(R.id.timetv);
                    String date = null;
                    String time = null;
                    if (dtv != null) {
                        date = dtv.getText().toString();
                    }
                    if (ttv != null) {
                        time = ttv.getText().toString();
                    }
                    String dtresult = date + " " + time;
                    if (mFormWidget.isMandatory() && (TextUtils.isEmpty(dtresult))) {
                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        isIncomplete = true;
                        break;
                    } else {
                        mFormWidget.setTempValue(dtresult);
                    }
                    break;

                case "Radio":
                    // The checked button's text is the value; with nothing checked the selected
                    // option stays null.
                    RadioGroup rgrp = (RadioGroup) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    RadioButton rb = (RadioButton) rgrp.findViewById(rgrp.getCheckedRadioButtonId());
                    String selectedOption = null;
                    if (rb != null) {
                        selectedOption = rb.getText().toString();
                    }
                    if (mFormWidget.isMandatory() && TextUtils.isEmpty(selectedOption) && mFormWidget.isActive()) {
                        // The toast shows in both modes; inline mode also puts the error on the
                        // button with id 101.
                        formUtil.showToastMessage(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                        if (isInlineValidation) {
                            RadioButton radioButton = (RadioButton) rgrp.findViewById(101);
                            radioButton.setError(getString(R.string.radio_option_cannot_be_empty) + " " + mFormWidget.getFieldDisplayName());
                        }
                        isIncomplete = true;
                        break;
                    } else {
                        // A group that is optional or inactive with nothing checked stores null.
                        // The flattening in save and submit then writes an empty value for it.
                        mFormWidget.setTempValue(selectedOption);
                    }
                    break;
                case "MiniHashTable":
                    // Every child of this layout is a row tagged "index_order", and each visible
                    // row needs a non-blank value. Two filled rows labelled A and B holding 3 and
                    // 5 are stored as {"A":"3","B":"5"}.
                    LinearLayout llView2 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount = llView2.getChildCount();
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject = new JSONObject();
                        for (int index = 0; index < childCount; index++) {
                            HashView hv = (HashView) llView2.findViewWithTag(index + "_" + mFormWidget.getWidgetOrder());
                            if (hv.getVisibility() == View.VISIBLE) {
                                TextView textView_key = (TextView) hv.findViewById(R.id.ctv);
                                EditText editText_value = (EditText) hv.findViewById(R.id.cet);
                                if (editText_value.getText().toString().trim().length() > 0) {
                                    try {

                                        if (index == 0) {
                                            mFormWidget.setTempValue("");
                                            jsonObject.put(textView_key.getText()
                                                    .toString(), editText_value.getText().toString());
                                        } else {
                                            jsonObject.put(textView_key.getText()
                                                    .toString(), editText_value.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (isInlineValidation) {
                                        editText_value.setFocusable(true);
                                        editText_value.setError(getString(R.string.field_cannot_empty));
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                    }
                                    isIncomplete = true;
                                    // This break ends the row loop only; the rows read so far are
                                    // stored below and the page is marked incomplete.
                                    break;
                                }
                            }
                        }
                        // An optional MiniHashTable never reaches this line, so its temp value is
                        // left as it was.
                        mFormWidget.setTempValue(jsonObject.toString());
                    }
                    break;
                case "MiniHashTable2":
                    // Each visible row holds two numbers stored as "first-second", with a blank
                    // part stored as "0": 4 and a blank become "4-0". At least one non-blank part
                    // in some visible row is required.
                    LinearLayout llView1 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount1 = llView1.getChildCount();
                    boolean atleast_one1 = false;
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject1 = new JSONObject();
                        // Child 0 is skipped, and row i is looked up by tag "(i-1)_order"; with
                        // four children the rows 0_order to 2_order are read.
                        for (int index = 1; index <= childCount1 - 1; index++) {
                            CustomTvEtView ctv = (CustomTvEtView) llView1.findViewWithTag((index - 1) + "_" + mFormWidget.getWidgetOrder());
                            if (ctv.getVisibility() == View.VISIBLE) {
                                TextView textView_key = (TextView) ctv.findViewById(R.id.ctv);
                                EditText editText_value1 = (EditText) ctv.findViewById(R.id.cet);
                                EditText editText_value2 = (EditText) ctv.findViewById(R.id.cet2);
                                try {
                                    if (editText_value1.getText().toString().trim().length() > 0 && editText_value2.getText().toString().trim().length() > 0) {
                                        jsonObject1.put(textView_key.getText()
                                                .toString(), editText_value1.getText().toString() + "-" + editText_value2.getText().toString());
                                        atleast_one1 = true;
                                    } else {
                                        // a missing part of the pair is stored as "0"
                                        String val1 = "0", val2 = "0";
                                        if (editText_value1.getText().toString().trim().length() != 0) {
                                            val1 = editText_value1.getText().toString().trim();
                                            atleast_one1 = true;
                                        }
                                        if (editText_value2.getText().toString().trim().length() != 0) {
                                            val2 = editText_value2.getText().toString().trim();
                                            atleast_one1 = true;
                                        }
                                        jsonObject1.put(textView_key.getText()
                                                .toString(), val1 + "-" + val2);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        if (atleast_one1 == false) {
                            formUtil.showToastMessage(getString(R.string.one_value_required) + " " + mFormWidget.getFieldDisplayName(), false, isAutoFill);
                            isIncomplete = true;
                            break;
                        } else {
                            mFormWidget.setTempValue(jsonObject1.toString());
                        }
                    }
                    break;

                case "TextAreaBig":
                    EditText et1 = null;
                    // Found directly as the EditText by order tag; only a mandatory, active area
                    // is checked and copied.
                    et1 = (EditText) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    if (mFormWidget.isMandatory() && mFormWidget.isActive()) {
                        if (et1.getText().toString().trim().length() == 0) {
                            // A blank mandatory area clears its stored value before the error is
                            // reported.
                            mFormWidget.setTempValue("");
                            if (isInlineValidation) {
                                et1.setFocusable(true);
                                et1.setError(getString(R.string.field_cannot_empty));
                            } else {
                                formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                            }
                            isIncomplete = true;
                            break;
                        } else {
                            //check for phone
                            if (mFormWidget.getValidationType().equals("phone")) {
                                int len = et1.getText().toString().trim().length();
                                if (len >= 10 && len <= 20) {
                                    mFormWidget.setTempValue(et1.getText().toString());
                                } else {
                                    if (isInlineValidation) {
                                        et1.setFocusable(true);
                                        et1.setError("Invalid " + mFormWidget.getFieldDisplayName());
                                    } else {
                                        formUtil.showToastMessage("Invalid " + mFormWidget.getFieldDisplayName(), false, false);
                                    }

                                    isInvalid = true;
                                    break;
                                }
                            } else {
                                mFormWidget.setTempValue(et1.getText().toString());
                            }
                        }
                    }
                    break;
                case "MiniTagTable":
                    // Rows are TagView children tagged "index_order". The whole tag text of each
                    // visible row, spaces included, becomes the JSON value under the row's label.
                    LinearLayout llView3 = (LinearLayout) containerLLView.findViewWithTag(mFormWidget.getWidgetOrder());
                    int childCount3 = llView3.getChildCount();
                    if (mFormWidget.isMandatory()) {
                        JSONObject jsonObject = new JSONObject();
                        for (int index = 0; index < childCount3; index++) {
                            TagView cv = (TagView) llView3.findViewWithTag(index + "_" + mFormWidget.getWidgetOrder());
                            if (cv.getVisibility() == View.VISIBLE) {
                                TextView textView = (TextView) cv.findViewById(R.id.ctv);
                                TagsEditText editText = (TagsEditText) cv.findViewById(R.id.cet);
                                if (editText.getText().toString().trim().length() > 0) {
                                    try {
                                        String[] multipleValues = editText.getText().toString()
                                                .trim().split(" ");
                                        jsonObject.put(textView.getText()
                                                .toString(), editText.getText().toString());
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                } else {
                                    isIncomplete = true;
                                    if (isInlineValidation) {
                                        editText.setFocusable(true);
                                        editText.setError(getString(R.string.field_cannot_empty));
                                        // This break only ends the row loop. The rows gathered so
                                        // far are still stored below, and the widget is marked
                                        // incomplete.
                                        break;
                                    } else {
                                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName() + " " + getString(R.string.cannot_be_empty), false, isAutoFill);
                                        break;
                                    }
                                }
                            }
                        }
                        // An optional MiniTagTable keeps its previous value.
                        mFormWidget.setTempValue(jsonObject.toString());
                    }
                    break;
                case "Checkbox":
                    // Each option's CheckBox is found by "option_order", and the texts of checked
                    // boxes are gathered in option order.
                    ArrayList<String> valuesCheckBox = mFormWidget.getWidgetValuesArray();
                    boolean isAnyChecked = false;
                    ArrayList<String> selectedValues = new ArrayList<>();
                    for (String key : valuesCheckBox) {
                        CheckBox cb = (CheckBox) containerLLView.findViewWithTag(key + "_" + mFormWidget.getWidgetOrder());
                        if (cb != null && cb.isChecked()) {
                            isAnyChecked = true;
                            selectedValues.add(cb.getText().toString());
                        }
                    }
                    // With nothing checked, the stored selection is left unchanged. This counts as
                    // invalid, not incomplete, and only in inline mode for a mandatory, active
                    // widget, so Next, which passes inline false, lets it through.
                    if (!isAnyChecked) {
                        if (isInlineValidation && mFormWidget.isMandatory() && mFormWidget.isActive()) {
                            Toast.makeText(this, getString(R.string.checkbox_error) + " : " + mFormWidget.getFieldDisplayName(), Toast.LENGTH_SHORT).show();
                            isInvalid = true;
                        }
                    } else {
                        // Only a non-empty selection replaces the stored list.
                        mFormWidget.setTempValues(selectedValues);
                    }
                    break;
                case "Camera":
                    // A camera widget passes only when a captured path is already stored; the
                    // mandatory and active flags are not consulted. In inline mode a second toast
                    // follows the first.
                    if (TextUtils.isEmpty(mFormWidget.getTempValue())){
                        formUtil.showToastMessage(mFormWidget.getFieldDisplayName()+" image " + getString(R.string.cannot_be_empty), false, isAutoFill);
                        if(isInlineValidation){
                            formUtil.showToastMessage(mFormWidget.getFieldDisplayName()+" image " + getString(R.string.cannot_be_empty), false, false);
                        }
                        isIncomplete = true;
                    }
                    break;
                default:

                    break;
            }
            // Status table. With autofill on (Next and save), a bad format stops with INVALID,
            // while an absent value sets INCOMPLETE_AND_SAVED and the loop continues. With
            // autofill off (submit), either one stops with INVALID. Example: in autofill mode a
            // blank mandatory field followed by a 9-character phone gives INVALID at the phone
            // widget.
            if(isAutoFill && isInvalid){
                formStatus =  FormStatus.INVALID;
                break;
            } else if(!isAutoFill && (isInvalid || isIncomplete)){
                formStatus =  FormStatus.INVALID;
                break;
            }else if(isAutoFill && !isInvalid && isIncomplete){
                formStatus = FormStatus.INCOMPLETE_AND_SAVED;
            }
        }
        return formStatus;
    }

    /**
     * Saves the current sub-form. On page 1 its own widgets make the key-value string; on a later
     * page, once all four sub-forms of the same type are stored as valid and saved, it merges their
     * widgets with the current list into one key-value string. Either is saved under
     * "<type>-<display name>".
     */
    private void handleSaveButtonClick() {
        // Autofill with inline errors. An absent required value gives INCOMPLETE_AND_SAVED, which
        // this method treats like INVALID: the else at the end shows the incomplete toast and
        // nothing is stored.
        FormStatus formStatus = handleFormValidation(true, true);
        if (formStatus == FormStatus.VALID_AND_SAVED) {
            // The controller receives the validated widgets and isFromEdit before the page slot is
            // written below.
            formUtil.saveFormData(formStatus, mFormWidgetList, isFromEdit);
            boolean isFormComplete = false;
            String incompleteFormTitle = null;
            int incompleteFormType = 0;
            FormTemplateResponse.FormTemplate form1 = null, form2 = null, form3 = null, form4 = null;

            // Each branch writes the current template into slot currentForm and reads slots 1 to 4
            // of the same type. If no type matches, all four stay null; the page 1 path never
            // reads them, but the later-page path does.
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
            // Page 1 saves alone, as on submit: its save button shows only when the form ends
            // there. On a later page all four slots must be VALID_AND_SAVED before merging.
            // Otherwise only the first incomplete one is reported.
            if (currentForm == 1) {
                // In practice the later page is page 5, since the save button is shown only there
                // and on page 1; the merged list then holds slots 1 to 4 followed by page 5's
                // widgets.
                isFormComplete = true;
            } else if ((form4.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form3.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form2.getStatus() != FormStatus.VALID_AND_SAVED ||
                    form1.getStatus() != FormStatus.VALID_AND_SAVED)) {

                // Slots are checked in page order, so with slots 2 and 4 both incomplete the
                // dialog names slot 2's template and opens page 2.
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
                // Slot 1 keeps its orders, and each later group is renumbered from the running
                // size. With 10, 8, 6, 9 and 4 widgets, page 2 gets orders 10 to 17, page 3 18 to
                // 23, page 4 24 to 32 and page 5 33 to 36, so orders no longer match the views on
                // screen.
                updatedFormWidgets.addAll(form1.getWidgets());
                int order = updatedFormWidgets.size();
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
                // The merged list replaces the contents of mFormWidgetList in place; the page's
                // own widgets are reloaded at the end of this method.
                mFormWidgetList.clear();
                mFormWidgetList.addAll(updatedFormWidgets);
                isFormComplete = true;
            }

            if (!isFormComplete) {
                showIncompleteFormErrorMessage(incompleteFormTitle, incompleteFormType);
            } else {

                // LinkedHashMap keeps insertion order, so the string starts with the business-type
                // pair and then follows the merged widget order. A repeated key keeps its first
                // position but takes the later value. Widgets not handled below add their display
                // name with their stored text, or an empty value when none is stored.
                LinkedHashMap<String, String> keyValueData = new LinkedHashMap<>();
                keyValueData.put(getString(R.string.key_business_type), getString(R.string.option_enterprise));
                for (FormWidget widget : mFormWidgetList) {

                    // One key per template option: the display name joined to the option text with
                    // no separator, so field Count with option A gives key CountA. An option
                    // absent from the JSON throws, which is logged and skips the widget's
                    // remaining options.
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") ||
                            widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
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
                        // Two keys per option, with " CoCP" and " IoIP" suffixes. A stored "4-0"
                        // gives 4 and 0, and no stored JSON gives "0" for both. A stored value
                        // without "-" throws at arr[1] and is logged.
                        try {
                            ArrayList<String> array = widget.getWidgetValuesArray();
                            String data = widget.getTempValue();

                            JSONObject json = null;
                            if (!TextUtils.isEmpty(data))
                                json = new JSONObject(data);


                            for (int i = 0; i < array.size(); i++) {
                                if (json == null) {
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " CoCP", "0");
                                    keyValueData.put(widget.getFieldDisplayName() + " " + array.get(i) + " IoIP", "0");
                                } else {
                                    // Stored value has the form "CoCP-IoIP"
                                    String value = json.getString(array.get(i).toString());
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
                    // Drops the field named Visiting Card from the string; removing a key that is
                    // absent changes nothing.
                    keyValueData.remove("Visiting Card");
                } catch (Exception e) {
                }

                String feedbackTemplateResponse =
                        AppUtil.convertFormDataInKeyValuePair(keyValueData);

                // The limit comes from the KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE preference. A longer
                // string is not stored, but the page's widgets are still restored below.
                if (feedbackTemplateResponse.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                } else {

                    // Unlike submit, saving does not add this form to the "<type>-val" list.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), feedbackTemplateResponse);
                    formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
                }

                // The form stays open, so the current page's own widgets are restored from its slot.
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formUtil.getFormTemplateData(feedbackFormType).getWidgets());
            }

        } else {
            // Reached for INVALID and INCOMPLETE_AND_SAVED alike; no slot is written.
            formUtil.showToastMessage(getString(R.string.form_data_incomplete), false);
        }
    }

    /**
     * Collect all form data for check-out
     */
    @SuppressWarnings("unchecked")
    private void handleSubmitButtonClick(final boolean isSave) {

        // Autofill is off, so an absent value and a bad format both give INVALID. The method then
        // ends without a message of its own, leaving the inline errors and toasts from validation.
        FormStatus status = handleFormValidation(false, true);
        // Stays true on page 1, which skips the slot check.
        boolean valid = true;
        String incompleteTemplateErrorDisplayMessage = "";
        int incompleteFormNumber = 0;
        // Only a fully valid page goes on; otherwise nothing below runs.
        if (status == FormStatus.VALID_AND_SAVED) {
            //----------setting status in current template-------------------------
            mTemplateBean.setStatus(status);
            // Status and widgets are put on the template first, so the slot written below records
            // this page as VALID_AND_SAVED.
            mTemplateBean.setWidgets(mFormWidgetList);
            //----------accumulating all template for latest Feedback Form--------
            if (currentForm == 1) {
                // Page 1 is only stored in its slot, and its widgets alone are flattened below.
                if (feedbackFormType == "LEAD_DETAILS") {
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
                FormTemplateResponse.FormTemplate template1 = null;
                FormTemplateResponse.FormTemplate template2 = null;
                FormTemplateResponse.FormTemplate template3 = null;
                FormTemplateResponse.FormTemplate template4 = null;
                if (feedbackFormType == "LEAD_DETAILS") {
                    SPref.setFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
                    // formName + "1_TEMPLATE..." builds the same key as formName + 1 +
                    // "_TEMPLATE..." in handleSaveButtonClick, so both paths share the same slots.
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

                // All four slots must be VALID_AND_SAVED; the merge then renumbers orders exactly
                // as handleSaveButtonClick does.
                if (template1.getStatus() == FormStatus.VALID_AND_SAVED && template2.getStatus() == FormStatus.VALID_AND_SAVED && template3.getStatus() == FormStatus.VALID_AND_SAVED && template4.getStatus() == FormStatus.VALID_AND_SAVED) {
                    ArrayList<FormWidget> compressedWidgetList = new ArrayList<>();
                    compressedWidgetList.addAll(template1.getWidgets());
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
                    mFormWidgetList.clear();
                    mFormWidgetList.addAll(compressedWidgetList);
                    valid = true;
                } else {
                    valid = false;
                    // The first incomplete slot in page order is the one reported and later
                    // opened.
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
                // Flattens the widgets into keys the same way handleSaveButtonClick does, starting
                // with the business-type pair.
                AbstractMap<String, String> formData = new LinkedHashMap<>();
                formData.put(getString(R.string.key_business_type), getString(R.string.option_enterprise));
                //adding each widget's value to the form data
                for (FormWidget widget : mFormWidgetList) {
                    if (widget.getWidgetType().equalsIgnoreCase("MiniHashTable") || widget.getWidgetType().equalsIgnoreCase("MiniTagTable")) {
                        try {
                            ArrayList<String> widgetValueList = widget.getWidgetValuesArray();
                            String widgetTempValue = widget.getTempValue();
                            JSONObject jsonMainObject = null;
                            if (!TextUtils.isEmpty(widgetTempValue)) {
                                jsonMainObject = new JSONObject(widgetTempValue);
                            }
                            for (int i = 0; i < widgetValueList.size(); i++) {
                                if (jsonMainObject == null) {
                                    formData.put(widget.getFieldDisplayName() + widgetValueList.get(i), "");
                                } else {
                                    formData.put(widget.getFieldDisplayName() + widgetValueList.get(i), jsonMainObject.getString(widgetValueList.get(i).toString()));
                                }
                            }
                        } catch (Exception e) {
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
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " CoCP", "0");
                                    formData.put(widget.getFieldDisplayName() + " " + widgetValueList.get(i) + " IoIP", "0");
                                } else {
                                    String str3 = jsonMainObject.getString(widgetValueList.get(i).toString());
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
                    formData.remove("Visiting Card");
                } catch (Exception e) {

                }

                // The coordinates are read now and captured by the check-out callback below.
                final double lat = SPref.getLastLatitude();
                final double lng = SPref.getLastLongitude();

                // With an invalid last location the user is told, and the method returns before
                // anything is stored or sent.
                if (!AppUtil.checkLastLocationValidity()) {
                    showLastLocationInvalidMessageToast(this, true);
                    return;
                }

                //creating string so that it can be saved to preference and sent to server
                final String checkOutComment = AppUtil.convertFormDataInKeyValuePair(formData);

                // Same size limit as the save path, checked before the dialog opens.
                if (checkOutComment.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                    CustomToast.showToast(this, getString(R.string.comment_size_exceed));
                    return;
                }

                //Only save the form data locally when saving, else show the submit dialog
                if (isSave) {
                    // Stored under the template display name, then handleSaveButtonClick runs.
                    SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), checkOutComment);
                    handleSaveButtonClick();
                } else {
                    // The confirm alert takes three click listeners. The first stores this form
                    // and returns to the caller, the second sends the check-out, and the third
                    // only restores the page's widgets. Each one receives its dialog as the view
                    // tag.
                    AppUtil.showFormSubmitConfirmAlert(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored under "<type>-" plus the enterprise option string. The
                            // check-out listener skips that entry of the "-val" list, because this
                            // form's data already leads the string it builds.
                            SPref.setString(feedbackFormType + "-" + getString(R.string.option_enterprise), checkOutComment);
                            // A new form appends the enterprise option string to the
                            // comma-separated "<type>-val" list, adding a comma only when the list
                            // is not empty; an edit leaves the list unchanged.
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
                            // The source entity goes back under a key chosen by poB's type, or by
                            // whichever of placeX, locationX or storeInfo is set. A poB of any
                            // other type adds no entity.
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

                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                            returnIntent.putExtras(intentBundle);
                            // The caller receives FORM_MORE_RESPONSE_CODE with KEY_MORE_FLAG true
                            // and the form type, and this activity closes.
                            setResult(AppConstants.FORM_MORE_RESPONSE_CODE, returnIntent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the final comment: this form's string first, then the stored
                            // string of each other form listed in "<type>-val", joined with "~".
                            // With the list holding A and the enterprise entry, the result is this
                            // comment, "~", then the string stored for A.
                            String preValue = SPref.getString(feedbackFormType + "-val");
                            String values[] = preValue.split(",");
                            StringBuilder builder = new StringBuilder(checkOutComment);
                            for (int i = 0; i < values.length; i++) {
                                if (values[i].equals(getString(R.string.option_enterprise))) continue; // an edited form is in the list too; its data leads already
                                if (builder.toString().length() > 0) {
                                    builder.append("~");
                                }
                                builder.append(SPref.getString(feedbackFormType + "-" + values[i]));
                            }

                            String finalString = builder.toString();


                            // Removes one trailing "~", which is left when the last appended
                            // stored string is empty.
                            if(finalString.charAt(finalString.length()-1) == '~'){
                                finalString = finalString.substring(0,finalString.length()-1);
                            }

                            BaseBean leadObject = null;

                            // A planned visit checks out through checkOutPlannedBeat with the
                            // store and the captured coordinates; the page's own widgets are then
                            // reloaded from the controller.
                            if (feedbackFormType == "PLANNED_DETAILS") {
                                formUtil.checkOutPlannedBeat(storeInfo, finalString, lat, lng);
                                // The form stays open until the check-out is answered, so the current page's own widgets are
                                // restored from its slot.
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(formUtil.getFormTemplateData(feedbackFormType).getWidgets());
                            } else {

                                if (poB != null) {
                                    // A non-null poB of any unlisted type leaves leadObject null,
                                    // because placeX, locationX and storeInfo are not consulted
                                    // once poB is set.
                                    if (poB.getType() == 1 || poB.getType() == 3 || poB.getType() == 4
                                            || poB.getType() == 8 || poB.getType() == 9) {
                                        leadObject = poB;
                                    }
                                } else if (placeX != null) {
                                    leadObject = placeX;

                                } else if (locationX != null) {
                                    leadObject = locationX;

                                } else if (storeInfo != null) {
                                    leadObject = storeInfo;
                                }
                                // Self check-out with the lead object chosen above. Unless the
                                // call returns 101, a page after page 1 reloads its own widgets
                                // from its slot and hands them back to the template, undoing the
                                // merge.
                                int result = formUtil.checkOutSelfBeat(EnterpriseFeedbackFormActivity.this, finalString, lat, lng, leadObject);
                                //Restore the current template's widgets from the saved temp data
                                if (result != 101) {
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
                            // Restores the current page's widgets from its slot, undoing the merge
                            // made before the dialog opened, so the page can be edited and
                            // validated against its views again.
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
                    // The comment string is logged once the dialog has been set up.
                    FileLogger.info(TAG, "Leads Data : " + checkOutComment, true);
                }
            } else {
                showIncompleteFormErrorMessage(incompleteTemplateErrorDisplayMessage, incompleteFormNumber);
            }
        }
    }

    /**
     * Finds the shared views, creates the page container, shows page 1 and wires the buttons.
     * formUtil must already exist, because showForm1 reads the page 1 template from it.
     */
    private void initCreate() {

        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        // Created in code rather than inflated; showForm1 attaches it to the scroll view.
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
        // Icon-font glyphs at size 20 serve as the info and close buttons.
        info.setTypeface(AppUtil.getIcomoonTypeface(EnterpriseFeedbackFormActivity.this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);

        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(EnterpriseFeedbackFormActivity.this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);


        // Page 1 is built before the button listeners are attached; its own radio listeners are
        // set inside showForm1.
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
                // Leaves directly when the controller reports the page as saved, and otherwise
                // asks for confirmation; onBackPressed does the same.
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
                // Going back neither validates nor saves the page being left. Each branch selects
                // the page in the controller, empties the container, then rebuilds the page; page
                // 1 has no previous button.
                if (currentForm == 2) {
                    currentForm = 1;
                    formUtil.changeFormData(1);
                    // Emptied first because widget orders restart on each page, so views left from
                    // the old page would clash with the new tags.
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
                // Validated in autofill mode, with toasts instead of inline errors. Only a bad
                // format blocks the move; a page with absent values is saved as
                // INCOMPLETE_AND_SAVED and caught later by the slot check on save or submit.
                FormStatus isValid = handleFormValidation(true, false);
                if (isValid == FormStatus.INVALID) {
                    return;
                }
                // The page is saved before changeFormData switches the controller to the next
                // page.
                formUtil.saveFormData(isValid, mFormWidgetList,true);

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
     * Keeps the same LinearLayout and removes its children, so the scroll view can take it again
     * in the next showFormN. The null branch only covers a container that was never created.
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
     * Blanks the view of one widget, found by the same tags validation uses. Callers also clear
     * the widget's temp value when a choice hides it or makes it optional. Date, Checkbox, Camera
     * and TextAreaBig are not handled, so their views keep their content.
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
                // Selects the position just past the last template option; with three options that
                // is position 3.
                spinner.setSelection(widget.getWidgetValuesArray().size());
                break;
            case "Radio":
                RadioGroup radioGroup;
                radioGroup = layout.findViewWithTag(widget.getWidgetOrder());
                // Leaves the group with nothing checked.
                radioGroup.clearCheck();
                break;
            case "MiniHashTable":
                HashView hashWidgetContent;
                EditText editText;
                LinearLayout linearLayout = layout.findViewWithTag(widget.getWidgetOrder());
                // Every child is a row tagged "index_order".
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
                // Child 0 is skipped as in validation, and row i-1 is blanked.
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
                for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                    tagWidgetContent = linearLayout1.findViewWithTag(i + "_" + widget.getWidgetOrder());
                    tagsEditText = tagWidgetContent.findViewById(R.id.cet);
                    tagsEditText.setText("");
                }
                break;
        }
    }

    /**
     * Builds page 1 and ties the buttons and several fields to the radio group tagged 5 (options
     * 101 and 102), the group tagged 6 and the spinner tagged 7. Positions 0 to 3, 5 and 6 are
     * used directly, so the template needs at least seven widgets. A missing template shows a
     * toast and leaves the scroll view as it was.
     */
    private void showForm1() {
        currentForm = 1;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Defaults for a page still undecided; they are overwritten below from the conversion
        // group's state.
        prevButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        // Asked by form type alone; the page is not passed here, so callers select it beforehand
        // with changeFormData, and onCreate passes page 1 to the constructor.
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
        if (mTemplateBean != null) {
            // The list holds the template's own widget objects, so mandatory flags and temp values
            // set on them travel with the template into its slot.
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
            // Sorting fixes the list positions that the code below and showForm4 address by index.
            Collections.sort(mFormWidgetList);
            // Lead forms prefill the first four widgets from poB, which onCreate sets for this
            // type, but only where nothing is stored. Order 1 gets the contact name, 2 the full
            // address, 3 an empty value and 4 the mobile number.
            if (feedbackFormType=="LEAD_DETAILS") {
                for (int i = 0; i < 4; i++) {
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
            // Both buttons are read once at build time to set the initial layout; the listeners
            // below handle later clicks.
            boolean converted = (((RadioButton) radioGroup.findViewById(101)).isChecked());
            boolean notConverted = ((RadioButton) radioGroup.findViewById(102)).isChecked();
            RadioGroup radioGroup1 = containerLLView.findViewWithTag(6);
            Spinner spinner = containerLLView.findViewWithTag(7);
            boolean newCon = ((RadioButton) radioGroup1.findViewById(101)).isChecked();
            boolean expand = ((RadioButton) radioGroup1.findViewById(102)).isChecked();
            // Only a checked option 101 sets isNew here; option 102 checked at build time leaves
            // isNew as it was.
            if (newCon) {
                isNew = true;
            }

            // The labels of the widgets at positions 5 and 6 are shown and hidden together with
            // the group tagged 6 and the spinner tagged 7.
            TextView tv1 = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
            TextView tv2 = containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
            // Three states. Option 101: next only, the first four widgets mandatory, group 6 shown
            // and the spinner hidden. Option 102: save and submit (submit hidden when
            // isFormsOnly), the first four optional and the spinner shown. Neither: next only,
            // with both follow-up fields hidden.
            if (converted) {
                saveButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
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

            // Choosing option 101 leads on to the later pages and clears the spinner widget at
            // position 6, so a hidden reason is not carried along.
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
                    mFormWidgetList.get(5).setMandatory(true);
                    mFormWidgetList.get(6).setMandatory(false);
                    mFormWidgetList.get(6).setTempValue("");
                    resetWidget(containerLLView, mFormWidgetList.get(6));
                }
            });

            // Choosing option 102 ends the form on page 1. The group at position 5 is cleared and
            // made optional, and the spinner at position 6 becomes mandatory.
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
                    mFormWidgetList.get(5).setMandatory(false);
                    mFormWidgetList.get(5).setTempValue("");
                    resetWidget(containerLLView, mFormWidgetList.get(5));
                    mFormWidgetList.get(6).setMandatory(true);
                }
            });

            // These flags are read later, when page 4 is built and when its options are clicked.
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
            // A ScrollView accepts a single child, so the old content is removed before the
            // rebuilt container is attached.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Builds page 2 with previous and next. For lead forms the first widget is set to poB's
     * contact name on each visit, replacing any stored value, whereas page 1 fills only empty
     * values.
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
     * Builds page 3 with previous and next and no extra field logic.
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

    /**
     * This method is to show the fourth form
     */

    private void showForm4() {
        currentForm = 4;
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
            Collections.sort(mFormWidgetList);

            createDynamicWidget(containerLLView, mFormWidgetList);

            // Page 4 is driven by the group tagged 1 (options 101 to 104), the group tagged 3 (101
            // and 102) and isNew. Views tagged 2 and 4 to 9 and the labels of positions 1 to 8 are
            // shown or hidden from these, and mandatory flags are set by list position.
            final RadioGroup warGroup = (RadioGroup) containerLLView.findViewWithTag(1);
            RadioButton warOne = (RadioButton) warGroup.findViewById(101);
            // These states are read once at build time. The click listeners below branch on req
            // and nreq as captured here, not on the group's current state.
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
            final TextView existTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(1).getWidgetOrder());
            final TextView newConTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(2).getWidgetOrder());
            final TextView newConReqTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(3).getWidgetOrder());
            final TextView soldTagTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(4).getWidgetOrder());
            final TextView soldHashTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(5).getWidgetOrder());
            final TextView pClosedTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(6).getWidgetOrder());
            final TextView openTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(7).getWidgetOrder());
            final TextView reasonDroppedTV = (TextView) containerLLView.findViewWithTag("tv_" + mFormWidgetList.get(8).getWidgetOrder());
            // This label is hidden here, and no branch below shows it again.
            soldHashTV.setVisibility(View.GONE);

            if (isNew) {
                for (int i = 0; i < mFormWidgetList.size(); i++) {
                    if (i == 1 || i == 2) {
                        mFormWidgetList.get(i).setTempValue("");
                    }
                }
            }

            // Initial layout. With none of options 101 to 103 checked and option 104 checked, only
            // the dropped-reason spinner shows and position 0 is mandatory; with nothing checked,
            // every view tied to positions 1 to 8 is hidden. Example: option 103 with isNew shows
            // the request layout and the open spinner, with positions 0, 3 and 7 mandatory.
            if (!warOneVisibility && !warTwoVisibility && !warThreeVisibility) {
                //if none of the first three options checked
                if (warFourVisibility) {
                    //if last option checked
                    existTV.setVisibility(View.GONE);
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
                    ll_minihash_exist.setVisibility(View.GONE);
                    newConTV.setVisibility(View.GONE);
                    newCon.setVisibility(View.GONE);

                    // With isNew the existing-connection fields stay hidden and the request layout
                    // shows. Mandatory positions are 0, 3, 4 and 5 for option 101, then 0, 3 and 7
                    // for option 103, and 0, 3 and 6 otherwise.
                    newConReqTV.setVisibility(View.VISIBLE);
                    newConReqLayout.setVisibility(View.VISIBLE);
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
                    // For an existing connection its fields and the group tagged 3 show. Option
                    // 102 of that group, or no choice, makes positions 0 to 2 mandatory; option
                    // 101 makes every position except 6, 7 and 8 mandatory and shows the request
                    // layout.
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
                    // Last row: option 101 hides all three spinners, option 103 shows the open
                    // spinner, and otherwise the closed spinner shows.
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
            // Clicking option 101 first checks option 102 of the group tagged 3 and hides the
            // spinners. Positions made optional are also cleared and reset, so a value left in a
            // hidden field is not submitted.
            warOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //after the first option is selected
                    RadioButton secondNewConOption = (RadioButton) newCon.findViewById(102);
                    secondNewConOption.setChecked(true);
                    droppedSpinner.setVisibility(View.GONE);
                    reasonDroppedTV.setVisibility(View.GONE);
                    openSpinner.setVisibility(View.GONE);
                    openTV.setVisibility(View.GONE);
                    pClosedSpinner.setVisibility(View.GONE);
                    pClosedTV.setVisibility(View.GONE);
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

            // Option 102 shows the closed spinner, and with isNew positions 0, 3 and 6 are
            // mandatory. For an existing connection the branches match option 101's, except that
            // with req every position becomes mandatory and the sold views stay hidden.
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

            // Option 103 shows the open spinner, and with isNew positions 0, 3 and 7 are
            // mandatory; the existing-connection branches match option 102's.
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

            // Option 104 hides everything except the dropped-reason spinner and its label.
            // Positions 0 and 8 become mandatory, and every other widget is cleared and reset.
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
            // Requiring a new connection shows the request and sold views and makes every position
            // except 6, 7 and 8 mandatory; those three are cleared and reset.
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
            // Not requiring one hides those views, keeps positions 0 to 2 mandatory, and clears
            // and resets the rest.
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
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Builds the last page, where the form ends: next is hidden and save shows, with submit unless
     * isFormsOnly. Save and submit from here merge slots 1 to 4 with this page's widgets.
     */
    private void showForm5() {

        this.currentForm = 5;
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
            mFormWidgetList =   mTemplateBean.getWidgets();

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            // setting header title
            ((TextView) findViewById(R.id.form_template_name_tv))
                    .setText(mTemplateBean.getTemplateName());
            // sort first
            Collections.sort(mFormWidgetList);
            // build the dynamic widgets
            createDynamicWidget(containerLLView, mFormWidgetList);
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    /**
     * Shows an error dialog naming the incomplete template. Its button carries the dialog as tag;
     * it closes the dialog, opens the given page 1 to 4, then validates that page in autofill mode
     * with inline errors so the empty fields are marked. The returned status is not used, and
     * other numbers only close the dialog.
     */
    private void showIncompleteFormErrorMessage(String messageString, final int incompleteFormNumber) {
        AppUtil.errorDialog(this,
                mResources.getString(R.string.alert_title), messageString, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            ((Dialog) view.getTag()).dismiss();
                            switch (incompleteFormNumber) {
                                case 1:
                                    // Opening a page this way does not save the page that was on
                                    // screen.
                                    currentForm = 1;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm1();
                                    handleFormValidation(true, true);
                                    break;
                                case 2:
                                    currentForm = 2;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm2();
                                    handleFormValidation(true, true);
                                    break;
                                case 3:
                                    currentForm = 3;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm3();
                                    handleFormValidation(true, true);
                                    break;
                                case 4:
                                    currentForm = 4;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm4();
                                    handleFormValidation(true, true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                },
                null, true);
    }

    /**
     * Offers the image at imagePath to an app that handles the com.android.camera.action.CROP
     * intent; the result arrives as CROP_FROM_CAMERA. With no such app it returns quietly, with
     * one it starts that app directly, and with several it lists them in a chooser.
     */
    public void doCrop(String imagePath) {
        final ArrayList<AppEntry> cropOptions = new ArrayList<>();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> resolveInfos = getPackageManager()
                .queryIntentActivities(intent, 0);
        // Apps are queried before the image uri is set on the intent.
        int size = resolveInfos.size();
        if (size == 0) {
            return;
        }

        // Kept in mImageCaptureUri so that CROP_FROM_CAMERA can fall back to this path when the
        // crop returns no bitmap.
        mImageCaptureUri = Uri.fromFile(new File(imagePath));
        intent.setData(mImageCaptureUri);

        // The extras ask for a 200 by 200 output at a 1:1 aspect, scaled, with the result returned
        // as a bitmap in the data extra.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        if (size == 1) {
            Intent i = new Intent(intent);
            ResolveInfo res = resolveInfos.get(0);
            ActivityInfo activityInfo = res.activityInfo;
            i.setComponent(new ComponentName(activityInfo.packageName,
                    activityInfo.name));
            startActivityForResult(i, AppConstants.CROP_FROM_CAMERA);
        } else {
            for (ResolveInfo res : resolveInfos) {
                // Each entry copies the intent and pins it to one app's activity, with that app's
                // label and icon for the list.
                final AppEntry appEntry = new AppEntry();

                appEntry.title = getPackageManager().getApplicationLabel(
                        res.activityInfo.applicationInfo);
                appEntry.icon = getPackageManager().getApplicationIcon(
                        res.activityInfo.applicationInfo);
                appEntry.appIntent = new Intent(intent);
                appEntry.appIntent.setComponent(new ComponentName(
                        res.activityInfo.packageName,
                        res.activityInfo.name));
                cropOptions.add(appEntry);
            }

            CropOptionListAdapter cropAdapter = new CropOptionListAdapter(
                    getApplicationContext(), cropOptions);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_crop_app_title));
            builder.setAdapter(cropAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The chosen entry's pinned intent is started with the same CROP_FROM_CAMERA
                    // code.
                    startActivityForResult(cropOptions.get(item).appIntent, AppConstants.CROP_FROM_CAMERA);
                }
            });

            // Cancelling the chooser does nothing, so no crop result arrives.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Records which MiniTagTable row waits for a scan. The id is split on "_" and parts 0 and 2
     * are kept, so a_b_c becomes a_c, matching the "index_order" row tags. An id with fewer than
     * three parts throws.
     */
    @Override
    public void getQRCodeTagId(String tagIdString) {
        String array[] = tagIdString.split("_");
        this.customViewTagId = array[0] + "_" + array[2];
    }

    /**
     * Network callback. The super call runs first, the progress dialog is closed, and a null
     * object ends with a no-data toast. Otherwise the ApiPacket's timing and app version are
     * checked and the request id selects the handler. Exceptions, such as a response bean of
     * another type, are printed and close the progress dialog.
     */
    @Override
    public void handleEvent(int requestId, Object obj) {
        super.handleEvent(requestId, obj);
        try {
            dismissProgressDialogue();
            ApiPacket cpkt;
            if (obj == null) {
                dismissProgressDialogue();
                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.no_data_found));
                return;
            }

            showNetworkSlowMessage((cpkt = (ApiPacket) obj).requestTime);
            checkAppUpdatedVersion(EnterpriseFeedbackFormActivity.this, cpkt);
            switch (requestId) {
                case 9:
                    dismissProgressDialogue();
                    ReminderValidityResponse respBean = (ReminderValidityResponse) cpkt.respBean;
                    // Status 5050 asks for confirmation in a dialog showing the last coordinates
                    // and the employee id; yes repeats the planned check-out with the previous
                    // data, and no only closes it.
                    if (respBean != null && respBean.getStatus() == 5050) {
                        final Dialog dialogView = new Dialog(EnterpriseFeedbackFormActivity.this);
                        // Window feature 1 is FEATURE_NO_TITLE, soft input mode 16 is
                        // SOFT_INPUT_ADJUST_RESIZE, and ColorDrawable(0) is transparent.
                        dialogView.requestWindowFeature(1);
                        dialogView.getWindow().setSoftInputMode(16);
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);

                        String latitude = String.valueOf(SPref.getLastLatitude());
                        String longitude = String.valueOf(SPref.getLastLongitude());
                        String msg = "Check in/out from \"" + latitude + "," + longitude + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                + "  \nis from outside JC/JP boundary. \n\nFor this check in/out"
                                + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                        TextView txtv = (TextView) dialogView.findViewById(R.id.msg);
                        txtv.setText(msg);
                        dialogView.show();
                        dialogView
                                .findViewById(R.id.yes_btn)
                                .setOnClickListener(
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialogView.dismiss();
                                                formUtil.checkOutPlannedBeatWithPreviousData();
                                            }
                                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialogView.dismiss();
                                    }
                                });
                    } else {
                        // Any other result clears the stored form data and counts a reminder visit
                        // when isValidForReminder is 1. It returns the whole packet under
                        // KEY_CHECK_OUT_RESPONSE_FROM_FORM with result code -1,
                        // Activity.RESULT_OK, and leaves through the controller.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ReminderValidityResponse res =
                                (ReminderValidityResponse) cpkt.respBean;
                        if (null != res && res.getResult() != null) {
                            if (res.getResult().getIsValidForReminder() == 1) {
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                            }
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", cpkt);
                        returnIntent.putExtras(bundle);
                        setResult(-1, returnIntent);
                        formUtil.backButtonClick();
                    }

                    break;

                case 22:
                    dismissProgressDialogue();
                    // Only respcode 100 is read as a location answer. A location of exactly 0,0
                    // counts as not found, and other codes go to checkResponse.
                    if (cpkt.respcode == 100) {
                        LocationStatusResponse placesResponse = (LocationStatusResponse) cpkt.respBean;
                        if (placesResponse != null &&
                                placesResponse.getResult() != null) {

                            if (null != placesResponse.getResult().getLocation()) {
                                GeoLocation loc = placesResponse.getResult().getLocation();
                                double lat = loc.getLat();
                                double lng = loc.getLng();
                                if ((lat == 0.0) && (lng == 0.0)) {
                                    CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(cpkt.respcode, "", false);
                    }
                    break;

                case 142:
                    // Seven form types have a slot branch below, which resets the list to the
                    // current page's own widgets and undoes the merge done for the check-out.
                    cpkt = (ApiPacket) obj;

                    // restore the widgets saved for this form type before the request
                    if (feedbackFormType == "LEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "PLACE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_PLACE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "LOCATION_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_LOCATION_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }

                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() +
                                currentForm + "_TEMPLATE_TEMP_CHANNEL_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "OFFICE_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_OFFICE_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    } else if (feedbackFormType == "BUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate tempTemplate = SPref.getFormTemplateTempData(formObj.getFormName() + currentForm + "_TEMPLATE_TEMP_BUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(tempTemplate.getWidgets());
                    }

                    // The template is handed the restored list, so later saves use the page's own
                    // widgets; for PLANNED_DETAILS, which has no branch above, it gets the list
                    // unchanged.
                    mTemplateBean.setWidgets(mFormWidgetList);

                    if (cpkt.respcode == 100) {
                        ReminderResponse remResp = (ReminderResponse) cpkt.respBean;
                        // Status 5001 completes the check-out. The self counter is updated, a
                        // reminder visit is counted when flagged, and the image row for this
                        // report is marked and read using image types that match
                        // saveUploadImagePath for place, lead, channel, office, building and
                        // FTTXLEAD.
                        if (remResp.getStatus() == 5001) {
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = remResp.getResult().getReportId();
                            if (remResp.getResult().getIsValidForReminder() == 1) {

                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);


                            }
                            BeatImage bean = null;
                            // The upload request is filled only when a stored image with a path
                            // exists; its stream is the file encoded as Base64.
                            ImageUploadRequest j9Bean = new ImageUploadRequest();
                            j9Bean.setReportId(reportId);
                            String imagePath = null;
                            // if an image was saved for this report, send it to the server
                            if (feedbackFormType == "PLACE_DETAILS") {

                                // The place form marks and reads its image row with type 2 and the
                                // place id, the location form with type 8 and an empty id, and the
                                // others with poB's partner id.
                                formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {

                                formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, "", 8);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 7);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 3);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "OFFICE_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 5);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "LEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 6);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 9);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 12);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 13);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                bean = formUtil.getSelfReportInImageBean(reportId, poB.getPartnerPrmId(), 16);
                                if (bean != null && bean.getImagePath() != null) {
                                    imagePath = bean.getImagePath();
                                    j9Bean.setImageNote(bean.getNote());
                                    j9Bean.setLocalImagePath(bean.getImagePath());
                                    j9Bean.setImageType(bean.getImageType());
                                    j9Bean.setImageStream(AppUtil.createBase64FromFile(bean.getImagePath()));
                                }
                            }


                            // With an image, the upload is queued as request 143 and the success
                            // toast shows; the activity stays open until that response arrives.
                            // Without one, it returns RESULT_OK with the refresh flag at once.
                            if (!TextUtils.isEmpty(imagePath)) {
                                int ret = baseEngObj.addEngineRequest(143, j9Bean);
                                if (ret != 101) {
                                    dismissProgressDialogue();
                                }
                                CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.reporting_out_successful));
                                // Form data is cleared now, while the return to the caller waits
                                // for request 143.
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                // $1.clear data by form type
                                AppUtil.clearFormData(feedbackFormType);
                                // $2.return intent to refresh data on beatLIst
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(-1, returnIntent);
                                formUtil.backButtonClick();
                            }

                        } else if (remResp.getStatus() == 5050) {
                            // Status 5050 shows the same confirmation dialog as request 9, but yes
                            // retries the self check-out with the previous data.
                            final Dialog dialogView = new Dialog(EnterpriseFeedbackFormActivity.this);
                            dialogView.requestWindowFeature(1);
                            dialogView.getWindow().setSoftInputMode(16);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);

                            String latitude = String.valueOf(SPref.getLastLatitude());
                            String longitude = String.valueOf(SPref.getLastLongitude());
                            String msg = "Check in/out from \"" + latitude + "," + longitude + "\" \nby " + SPref.getString("EMPLOYEE_ID")
                                    + "  \nis from outside JC/JP boundary. \n\nFor this check in/out"
                                    + "\n1. Attendance will not be captured\n2. Claim will not be allowed for travel done\n\nAre you sure you want to continue  ?";

                            TextView txtv = (TextView) dialogView.findViewById(R.id.msg);
                            txtv.setText(msg);
                            dialogView.show();
                            dialogView
                                    .findViewById(R.id.yes_btn)
                                    .setOnClickListener(
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    dialogView.dismiss();
                                                    formUtil.checkOutSelfBeatWithPreviousData();
                                                }
                                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialogView.dismiss();
                                        }
                                    });
                        } else if (remResp.getStatus() == 5023 || remResp.getStatus() == 5022) {
                            // Statuses 5023 and 5022 show the session-timeout dialog, whose button
                            // logs out before it closes.
                            dismissProgressDialogue();
                            AppUtil.errorDialog(EnterpriseFeedbackFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null
                                                    && (v.getTag() instanceof Dialog)) {
                                                Dialog mdialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(EnterpriseFeedbackFormActivity.this, false);
                                                mdialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        } else if (remResp.getStatus() == 5007) {
                            // Status 5007 shows the check-out failure toast; any other status
                            // shows the server message. A respcode other than 100 only closes the
                            // progress dialog.
                            dismissProgressDialogue();
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, remResp.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                case 143:

                    // Image upload answer. On status 5001 the local image detail is deleted for
                    // the report id taken from the request bean, and the activity returns
                    // RESULT_OK with the refresh flag.
                    ApiPacket d = (ApiPacket) obj;
                    dismissProgressDialogue();
                    if (d.respcode == 100) {
                        ApiResponse rrr = (StringResultResponse) d.respBean;
                        if (rrr.getStatus() == 5001) {
                            int reportId = ((ImageUploadRequest) d.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportId);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(-1, returnIntent);
                            formUtil.backButtonClick();
                        } else if (rrr.getStatus() == 5023 || rrr.getStatus() == 5022) {
                            AppUtil.errorDialog(EnterpriseFeedbackFormActivity.this,
                                    mResources.getString(R.string.alert_title),
                                    mResources.getString(R.string.session_timedout),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (v.getTag() != null
                                                    && (v.getTag() instanceof Dialog)) {
                                                Dialog mdialog = (Dialog) v.getTag();
                                                AppUtil.logoutActivity(EnterpriseFeedbackFormActivity.this, false);
                                                mdialog.dismiss();
                                            }
                                        }
                                    }, null, true);

                        } else {
                            // Other statuses show the server message; a respcode other than 100 is
                            // not acted on.
                            CustomToast.showToast(EnterpriseFeedbackFormActivity.this, rrr.getMessage());
                        }
                    }
                    break;

                default:
                    // Other request ids only close the progress dialog.
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    /**
     * Handles a scan result first, then photo results by request code. Any exception is printed
     * and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The ZXing helper returns null for any request code other than its own, so camera and
            // crop results fall through to the switch.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                // A scan with contents is added to the waiting MiniTagTable row and the method
                // returns. A scan with no contents shows a toast and still reaches the switch.
                if (scanResult.getContents() != null) {
                    try {
                        String scanQrId = scanResult.getContents().toString();
                        TagView tagViewLayout = containerLLView.findViewWithTag(customViewTagId);
                        TagsEditText tagsEdit = (TagsEditText) tagViewLayout.findViewById(R.id.cet);
                        String tagsStr = tagsEdit.getText().toString();
                        // The row's text is split on spaces and compared without regard to case.
                        // With tags A and B, scanning b is rejected as already scanned, while
                        // scanning C gives A, B and C.
                        String []existingTagsArr = tagsStr.split(" ");
                        if (existingTagsArr != null && existingTagsArr.length > 0) {
                            boolean doNotAddTags = false;
                            List<String> updatedTagsList = new ArrayList<String>();
                            for (String eachTag : existingTagsArr) {
                                if (eachTag.equalsIgnoreCase(scanQrId)) {
                                    doNotAddTags = true;
                                    formUtil.showToastMessage(scanQrId + " code already scanned.", false);
                                    break;
                                }
                                updatedTagsList.add(eachTag);
                            }
                            if (doNotAddTags) {
                                return;
                            }
                            updatedTagsList.add(scanQrId);
                            // setTags replaces the content with the whole list, so the earlier
                            // tags are written back with the new one last.
                            tagsEdit.setTags(updatedTagsList.toArray(new String[updatedTagsList.size()])); //set the content
                        } else {
                            tagsEdit.setTags(new String[] {scanQrId});
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                } else {
                    formUtil.showToastMessage("Result Not Found", false);
                }
            }
            switch (requestCode) {
                case AppConstants.PICK_FROM_FILE:
                    // Only the uri is kept; nothing is displayed or stored on a widget.
                    mImageCaptureUri = intent.getData();
                    break;
                case AppConstants.PICK_FROM_CAMERA:
                    // The camera wrote to the path held in mImageCaptureUri. The result code is
                    // not checked, so the file's existence decides. The path is stored on the
                    // widget whose order equals the tapped camera view's tag.
                    String imagePath = mImageCaptureUri.getPath();
                    if (new File(imagePath).exists()) {
                        displayImage(imagePath, true);
                        int viewTag = (int)mCameraButton.getTag();
                        for (FormWidget formWidget : mFormWidgetList) {
                            if (formWidget.getWidgetOrder() == viewTag) {
                                formWidget.setTempValue(imagePath);
                            }
                        }
                    }
                    break;
                case AppConstants.CROP_FROM_CAMERA:
                    Bundle extras = null;
                    if (intent != null)
                        extras = intent.getExtras();
                    // Start path: the camera preference when no uri is known, else the uri's path.
                    if (mImageCaptureUri == null) {
                        selectedImagePath = SPref.getString("CAMERA_IMAGE_CAPTURE_PATH");
                    } else
                        selectedImagePath = mImageCaptureUri.getPath();
                    // A returned bitmap is written to a new file, named after the current time in
                    // milliseconds, at the external storage root, and the path becomes absolute.
                    // Without a bitmap, the uri is set back to the start path.
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        selectedImagePath = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        File destination = new File(Environment.getExternalStorageDirectory(), selectedImagePath);
                        try {
                            destination.createNewFile();
                            mImageCaptureUri = Uri.fromFile(destination);
                            FileOutputStream fo = new FileOutputStream(destination);
                            photo.compress(Bitmap.CompressFormat.PNG, 95, fo);
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Camera Crashed Exception : " + e,true);
                        }
                        selectedImagePath = Environment.getExternalStorageDirectory() + "/" + selectedImagePath;
                    } else {
                        mImageCaptureUri = Uri.fromFile(new File(selectedImagePath));
                    }
                    Log.i("TAG", "After File Created  " + selectedImagePath);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back behaves like the close icon: leave when the controller reports the page saved, and
     * otherwise show its exit warning.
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
     * Sets the layout, starts the view factory, reads the form type, flags and form object from
     * the intent, creates the controller, builds page 1, and finally configures the scanner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If the factory cannot start, onCreate returns with only the layout set and no
        // controller.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // The first non-null extra, checked in this order, fixes both the source entity and
        // feedbackFormType: PLACE, LOCATION, CHANNEL, LEAD, OFFICE, PLANNED, BUILDING, FTTXLEAD.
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
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        try {
            // currentForm is still 1 here. If the constructor throws, a toast shows and the
            // activity closes before any page is built.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, currentForm, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Builds page 1 before qrScan is assigned.
        initCreate();

        // Scanner setup: prompt text, beep on, QRScannerActivity as the capture screen,
        // orientation locked.
        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt("Scan a QR Code");
        qrScan.setBeepEnabled(true);
        qrScan.setCaptureActivity(QRScannerActivity.class);
        qrScan.setOrientationLocked(true);
    }

    /**
     * Drops the factory reference and empties the widget list obtained from the current template.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers this activity with the UI state machine only while the inherited reference is
     * still null, then keeps the soft keyboard hidden.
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

    public void displayImage(String imagePath, boolean refreshMap) {}

    /**
     * Records a captured image for the form's source entity, and does nothing when imgPath is
     * null. With a bitmap, a StoreImageTask is started with it and imgPath. The camera icon is
     * reset and the path is stored on mCameraButton. The location form keeps the path in
     * locationX's preference JSON; other forms insert or update a STORE_IMAGE_DETAIL row keyed by
     * image type and prmId.
     */
    public void saveUploadImagePath(String remId, Bitmap imgBitmap, boolean isCamera, String imgPath) {
        try {
            if (imgPath != null) {
                if (imgBitmap != null) {
                    new StoreImageTask(EnterpriseFeedbackFormActivity.this, imgBitmap, imgPath, null).execute();
                }
                mCameraButton.setImageResource(R.drawable.camera);
                // save the imagePath to database
                int imageType = 0;
                String prmId = "";
                if (feedbackFormType == "LEAD_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 6;
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 3;
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 5;
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 7;
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    prmId = placeX.getPlace_id();
                    imageType = 2;
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    locationX.setImagePath(imgPath);
                    locationX.setNote("");
                    SPref.setString("LOCATION_DETAILS",BeanJsonConverter.getBeanToJson(locationX).toString());
                    mCameraButton.setTag(R.integer.feedbackImagePathTag, imgPath);
                    return;
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    prmId = storeInfo.getPartnerPrmId();
                    imageType = 1;
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 9;
                }
                mCameraButton.setTag(R.integer.feedbackImagePathTag, imgPath);
                // An empty prmId, as for a form type not listed above, skips the table write.
                if (!TextUtils.isEmpty(prmId)) {
                    EngineController eng = EngineController.getInstance();
                    // Only the first row matching the type and prmId is used.
                    ArrayList<BeatImage> imgList = eng.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{imageType + "", prmId});
                    BeatImage imageR = null;
                    if (imgList != null && imgList.size() > 0) {
                        for (BeatImage eachImage : imgList) {
                            imageR = eachImage;
                            break;
                        }
                    }
                    if (imageR == null) {
                        // A new row's id is the last inserted id plus one.
                        int lastPrimaryId = eng.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL) + 1;
                        ArrayList<Object> insertObjList = new ArrayList<Object>();
                        insertObjList.add(new BeatImage(lastPrimaryId, imageType, 2, 0, prmId, remId, imgPath, 0, 0, 0));
                        eng.dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, insertObjList);
                    } else {
                        ArrayList<Object> insertObjList = new ArrayList<Object>();
                        // An update keeps the row's id, type, status, verification id and sync
                        // flag, and replaces the report id and the path.
                        insertObjList.add(new BeatImage(imageR.getId(), imageR.getImageType(), imageR.getStatus(), 0, prmId, remId, imgPath, imageR.getVerificationId(), imageR.isSync(), 0));
                        eng.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, insertObjList, "imageType=? and prmId=?", new String[]{imageType + "", prmId});
                    }
                }
                hideKeyboardFromScreen(EnterpriseFeedbackFormActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the text before the first space and appends the new time: "D T" with time N becomes "D
     * N". Text without a space keeps all of it, followed by a space and the time.
     */
    public void updateSelectedTime(String selectedTime) {
        String []existingDateStr = mSelectedDateButton.getText().toString().split(" ");
        String updatedDateStr = existingDateStr[0] + " "+ selectedTime;
        mSelectedDateButton.setText(updatedDateStr);
    }
}
