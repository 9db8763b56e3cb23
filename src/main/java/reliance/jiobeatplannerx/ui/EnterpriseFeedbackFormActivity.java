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

import com.appbroker.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import scanner.QrScanner;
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

public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.WidgetEventListener
{
    static final int CAMERA_PERMISSION = 4;

    PlannerStore poB;
    BeatStore storeInfo;

    StoreVisitRecord locationX;
    PlaceResult placeX;
    FormList.FormData2 formObj;

    FeedbackFormController formUtil;
    QrScanner qrScan;

    RadioButton newBtn;
    RadioGroup acntTypeRadioGroup;

    LinearLayout containerLLView;
    LinearLayout form_template_save_submit_ll;
    ScrollView scrollView;
    String feedbackFormType;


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

    int currentForm = FORM1;

    Set<Integer> conditionalSet = new HashSet<>();

    TextView info = null;
    TextView close = null;

    boolean isNew = false;

    /**
     * Overall Implementation Objects
     */
    String customViewTagId = null;

    private DynamicUiFactory mGenerateDynUIObj = null;
    private FormTemplateResponse.FormTemplate mTemplateBean = null;
    private ArrayList<FormWidget> mFormWidgetList = null;

    private Button mSelectedDateButton = null;

    private RoundedImageView mCameraButton = null;

    private Uri mImageCaptureUri;
    private String selectedImagePath;

    boolean isFromEdit = false;
    boolean isFormsOnly = false;

    /**
     * Builds the form, one field at a time, in the order of formWidgetList. Most types add a label
     * TextView first and then their input view. A widget type not listed in the switch adds
     * nothing. isFilled is read once, and every factory call for this pass sees the same saved
     * state.
     */
    private void createDynamicWidget(LinearLayout containerView, ArrayList<FormWidget> formWidgetList)
    {
        boolean isFilled = mTemplateBean.isSavedOnce();

        for (FormWidget fieldWidget : formWidgetList)
        {
            switch (fieldWidget.getWidgetType())
            {
                case "TextBox":
                    TextView fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    // Inactive fields are still added but set to GONE. They take no space yet keep
                    // their place in the container's widget order.
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);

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

                    View textAreaBig = mGenerateDynUIObj.createEditTextBoxBig(fieldWidget, fieldWidget.getWidgetOrder(), isFilled);
                    if (!fieldWidget.isActive())
                        textAreaBig.setVisibility(View.GONE);
                    containerView.addView(textAreaBig);
                    break;

                // Camera fields ignore isActive, so the label and button are always shown.
                case "Camera":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    RoundedImageView cameraButton = mGenerateDynUIObj.createCameraButton(fieldWidget, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The tapped view is kept in a field so it is still available after
                            // this click handler returns.
                            mCameraButton = (RoundedImageView) v;
                            // The tag must be an Integer holding the widget order. The factory has
                            // to set it that way, or this cast fails.
                            int selectedOrder = (int) mCameraButton.getTag();
                            FormWidget fieldWidget = null;
                            // The whole list is scanned with no break, so if two widgets share an
                            // order, the last one wins.
                            for (FormWidget formWidget : mFormWidgetList) {
                                if (formWidget.getWidgetOrder() == selectedOrder) {
                                    fieldWidget = formWidget;
                                }
                            }
                            // An image is shown only when the field already has a value. Otherwise
                            // the tap does nothing here.
                            if (!TextUtils.isEmpty(fieldWidget.getTempValue())) {
                                displayImage(fieldWidget.getTempValue(), false);
                            }

                        }

                    });
                    containerView.addView(cameraButton);
                    break;

                // MiniHashTable, MiniHashTable2 and MiniTagTable also ignore isActive. Their label
                // and table are always visible.
                case "MiniHashTable":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    LinearLayout miniTableView = mGenerateDynUIObj.createMiniHashTable(fieldWidget, this);
                    containerView.addView(miniTableView);
                    break;

                case "MiniHashTable2":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    miniTableView = mGenerateDynUIObj.createMiniHashTable2(fieldWidget, this);
                    containerView.addView(miniTableView);
                    break;

                case "MiniTagTable":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    // Only the tag table gets the shared QR scanner.
                    LinearLayout miniTagTableView = mGenerateDynUIObj.createMiniTagTable(fieldWidget, this, qrScan);
                    containerView.addView(miniTagTableView);
                    break;

                case "Date":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    containerView.addView(fieldNameTextView);
                    View timeDateView = mGenerateDynUIObj.createCustomDateTimeView(fieldWidget.getWidgetOrder());

                    final TextView dateTextView = (TextView) timeDateView.findViewById(R.id.datetv);
                    final TextView timeTextView = (TextView) timeDateView.findViewById(R.id.timetv);
                    TextView dateEditTextView = (TextView) timeDateView.findViewById(R.id.dateedit);
                    TextView timeEditTextView = (TextView) timeDateView.findViewById(R.id.timeedit);
                    String tempValue = fieldWidget.getTempValue();


                    // The default date and time is used only before the first save, and after that
                    // the saved temp value takes over. The string must contain a space with the
                    // time after it, for example "01-02-2023 10:30". Without the space,
                    // dateTime[1] throws.
                    if (!fieldWidget.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String[] dateTime = fieldWidget.getDefaultValue().split(" ");
                        dateTextView.setText(dateTime[0]);
                        timeTextView.setText(dateTime[1]);
                    } else if (TextUtils.isEmpty(tempValue)) {
                        String date = DateTimeHelper.getCurrentDateString();
                        String time = DateTimeHelper.getCurrentTimeString();
                        dateTextView.setText(date);
                        timeTextView.setText(time);
                        fieldWidget.setTempValue(date + " " + time);
                    } else {
                        // A saved temp value must keep the "date time" format written above, with
                        // a single space separator.
                        String[] dateTime = fieldWidget.getTempValue().split(" ");
                        dateTextView.setText(dateTime[0]);
                        timeTextView.setText(dateTime[1]);
                    }

                    if (!fieldWidget.isActive()) {
                        fieldNameTextView.setVisibility(View.GONE);
                        timeDateView.setVisibility(View.GONE);
                    }

                    dateEditTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The picker always opens on today's date, not on the date currently
                            // shown.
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
                                    if (dayOfMonth < 10) {
                                        strDay = "0" + dayOfMonth;
                                    } else {
                                        strDay = String.valueOf(dayOfMonth);
                                    }
                                    // monthOfYear is zero-based, so 1 is added before padding. Day
                                    // 7 of month index 0 becomes "07-01-<year>".
                                    if ((monthOfYear + 1) < 10) {
                                        strMonth = "0" + (monthOfYear + 1);
                                    } else {
                                        strMonth = String.valueOf(monthOfYear + 1);
                                    }
                                    // Only the text view is updated. The field's temp value is not
                                    // changed here.
                                    dateTextView.setText(strDay + "-" + strMonth + "-" + year);
                                }
                            }, mYear, mMonth, mDay);
                            dpDialog.show();
                        }
                    });

                    timeEditTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The time picker always opens on the current time, not on the time
                            // shown.
                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);
                            TimePickerDialog tpDialog = null;
                            tpDialog = new TimePickerDialog(EnterpriseFeedbackFormActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    String strHour = "";
                                    String strMinute = "";
                                    // Hours stay on the 24-hour scale with zero padding. For
                                    // example, 9 and 5 give "09:05", even though the dialog shows
                                    // a 12-hour clock.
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

                // A checkbox field adds one view per option. Which options start checked depends
                // on three cases: saved values, then defaults before the first save, otherwise
                // none.
                case "Checkbox":
                    fieldNameTextView = mGenerateDynUIObj.createTextView(fieldWidget.getFieldDisplayName(), fieldWidget.getWidgetOrder());
                    if (!fieldWidget.isActive())
                        fieldNameTextView.setVisibility(View.GONE);
                    containerView.addView(fieldNameTextView);


                    // Checkbox options
                    ArrayList<String> presentWidgetOptions = fieldWidget.getWidgetValuesArray();
                    ArrayList<String> filledValuesList = fieldWidget.getTempValues();


                    // Saved selections take priority. Matching is an exact string comparison
                    // against each option.
                    if ((filledValuesList != null) && (filledValuesList.size() != 0)) {
                        for (String str : presentWidgetOptions) {
                            boolean checked = filledValuesList.contains(str) == true ? true : false;
                            // Each option is keyed as option text + "_" + widget order. For
                            // example, option "Yes" on order 3 gives "Yes_3". Two identical
                            // options in one widget would get the same key.
                            LinearLayout checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), checked, mTemplateBean.isSavedOnce());

                            if (!fieldWidget.isActive())
                                checkBoxOptionsView.setVisibility(View.GONE);

                            containerView.addView(checkBoxOptionsView);
                        }
                    } else if (!mTemplateBean.isSavedOnce()) {
                        for (String str : presentWidgetOptions) {
                            // The default is split on commas with no trimming, so "A, B" yields "
                            // B", which does not match option "B". The list is rebuilt for each
                            // option, but the result is the same each time.
                            ArrayList<String> defaultValueList = new ArrayList<String>(Arrays.asList(fieldWidget.getDefaultValue().split(",")));
                            boolean checked = defaultValueList.contains(str) == true ? true : false;
                            LinearLayout checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), checked, mTemplateBean.isSavedOnce());
                            if (!fieldWidget.isActive())
                                checkBoxOptionsView.setVisibility(View.GONE);
                            containerView.addView(checkBoxOptionsView);
                        }
                    }
                    else {
                        for (String str : presentWidgetOptions) {
                            LinearLayout checkBoxOptionsView = mGenerateDynUIObj.createCheckBoxOptions(str, str + "_" + fieldWidget.getWidgetOrder(), false, mTemplateBean.isSavedOnce());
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

                    LinearLayout spinnerView = mGenerateDynUIObj.createDropdown(fieldWidget);
                    if (!fieldWidget.isActive())
                        spinnerView.setVisibility(View.GONE);

                    containerView.addView(spinnerView);
                    break;

            }
        }
    }
}
