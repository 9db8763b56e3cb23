package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.config.FormStatus;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInOutRequest2;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.CheckInOutRequest;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.VisitCheckDetails;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.views.CustomToast;

public class FeedbackFormController {

    // Values of the last checkout request, kept so that it can be resent with forced attendance
    String buildingAddressX;
    String buildingLeadStatusX;
    String checkedOutCommentX;
    String contactNumberX;
    /**
     * Written only by checkOutPlannedBeat. While it is still null,
     * checkOutPlannedBeatWithPreviousData returns without sending anything, so that retry does
     * nothing unless a planned checkout has run first on this instance.
     */
    BeatStore currentStoreInfoX;
    /**
     * Checkout comment of the last self-beat or FTTX lead checkout. checkOutSelfBeat stores the
     * text after its "::...=" stripping. checkOutFttxLeadSelfBeat stores the argument unchanged.
     */
    String dataX;
    String designationX;
    String followUpDateX;
    /**
     * This field and the lead fields around it (follow-up date, lead statuses, lead type, ORN
     * number, reason, building address, name, designation, contact) are written only by
     * checkOutFttxLeadSelfBeat and read only by its retry method.
     */
    boolean isFollowUpRequiredX;
    /**
     * latX and lngX are written by checkOutPlannedBeat, checkOutSelfBeat and
     * checkOutFttxLeadSelfBeat alike. Each retry method therefore sends the coordinates from
     * whichever of those three calls ran most recently, not necessarily from its own first
     * attempt.
     */
    double latX;
    String leadStatusX;
    String leadTypeX;
    double lngX;
    String nameX;
    /**
     * Visit target of the last self-beat or FTTX lead checkout. The retry methods cast it back
     * according to feedbackFormType: to PlaceResult for PLACE_DETAILS, to StoreVisitRecord for
     * LOCATION_DETAILS and to PlannerStore otherwise. It must hold the type that the current form
     * type expects.
     */
    BaseBean objectX;
    String ornNoX;
    String reasonLostX;

    /**
     * Live widget list of the page. saveFormData replaces it with the caller's own list, and the
     * failure reset in the checkout methods uses clear and addAll on it. That in-place refill
     * therefore also changes the list object the caller passed in.
     */
    ArrayList<FormWidget> mFormWidgetList = null;
    DynamicUiFactory mGenerateDynUIObj = null;
    EngineController baseEngObj = null;
    /**
     * Gate for both showToastMessage overloads. It becomes true when a toast is shown and false
     * again 3000 ms later, and any message requested in between is dropped rather than queued.
     */
    boolean isShowing = false;
    /**
     * The checkout methods cast this to BaseActivity and backButtonClick casts it to Activity, so
     * it must be the hosting activity. resetContext replaces it, and every later toast, dialog and
     * string lookup uses the replacement.
     */
    Context context;
    String feedbackFormType;
    FormList.FormData2 formObj;
    /**
     * Part of every template storage key. For example, form name "Visit", index 2 and
     * CHANNEL_DETAILS give "Visit2_TEMPLATE_TEMP_CHANNEL_DATA". checkOutSelfBeat and its retry
     * skip their failure reset when this is 1.
     */
    int formIndex;
    /**
     * Template for the current page, loaded by getFormTemplateData. Its savedOnce flag decides
     * whether createDynamicWidget applies the widget defaults, and saveFormData sets that flag to
     * true.
     */
    FormTemplateResponse.FormTemplate mTemplateBean;

    /**
     * Assigns formObj and formIndex before getFormTemplateData runs, because that lookup builds
     * its key from both. The widget list is taken straight from the loaded template, so a template
     * must already be stored for this form type and page index.
     */
    public FeedbackFormController(Context context, String feedbackFormType, FormList.FormData2 formObj, int formIndex, EngineController baseEngObj) {
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        this.context = context;
        this.feedbackFormType = feedbackFormType;
        this.formObj = formObj;
        this.formIndex = formIndex;
        this.mTemplateBean = getFormTemplateData(feedbackFormType);
        this.mFormWidgetList = this.mTemplateBean.getWidgets();
        this.baseEngObj = baseEngObj;
    }

    /**
     * Loads the template while formIndex is still at its default 0, so the key uses page "0", and
     * leaves mFormWidgetList unset. A caller that needs the widget list calls changeFormData or
     * saveFormData before the list-based methods.
     */
    public FeedbackFormController(Context context, String feedbackFormType, FormList.FormData2 formObj, EngineController baseEngObj) {
        this.context = context;
        this.feedbackFormType = feedbackFormType;
        this.formObj = formObj;
        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        this.mTemplateBean = getFormTemplateData(feedbackFormType);
        this.baseEngObj = baseEngObj;
    }

    /**
     * Performs no comparison itself. It only shows a toast whose text is a fixed message followed
     * by the given version string.
     */
    public static void ShowMessageIfVersionGreaterThanOrEqualToCurrent(Context context, String version) {
        CustomToast.showToast(context, "Form available from JBP version " + version);
    }

    // Returns false only when the given version is newer than 5.1.5
    public static boolean isVersionGreaterThanOrEqualToCurrent(String version) {
        // Starts as true, so null, empty or non-numeric input such as "abc" or "5.1-beta" counts
        // as supported without any comparison.
        boolean isSupported = true;
        if (version != null && !version.equals("") && version.matches("\\d+(\\.\\d+)*")) {
            // Appending ".0.0" guarantees at least three parts, so indexes 1 and 2 always exist.
            // "5" becomes "5.0.0" and splits to [5,0,0]. "5.1.5" becomes [5,1,5,0,0], and parts
            // past the third are never compared.
            String[] versionParts = (version + ".0.0").split("\\.");
            String[] currentParts = "5.1.5".split("\\.");
            // Compares major, then minor, then patch against 5.1.5 and is true only for a strictly
            // newer version. "5.2": majors equal, minor 1<2 → true. "5.1.5": majors and minors
            // equal, 5<5 fails → false. "5.1.6": 5<6 → true. "4.9": 5<=4 fails at once → false.
            if (Integer.parseInt(currentParts[0]) <= Integer.parseInt(versionParts[0]) && (Integer.parseInt(currentParts[0])
                    != Integer.parseInt(versionParts[0]) || Integer.parseInt(currentParts[1]) <= Integer.parseInt(versionParts[1])
                    && (Integer.parseInt(currentParts[1]) != Integer.parseInt(versionParts[1])
                    || Integer.parseInt(currentParts[2]) < Integer.parseInt(versionParts[2])))) {
                // Only strictly newer versions reach here, for example "6", "5.2" or "5.1.6".
                // Equal and older versions keep true.
                isSupported = false;
            }
        }
        return isSupported;
    }

    /**
     * Moves to another page of the same form type. The new index changes the storage key, so the
     * template and its widget list are reloaded from SPref instead of being carried over from the
     * previous page.
     */
    public void changeFormData(int formIndex) {
        this.formIndex = formIndex;
        this.mTemplateBean = getFormTemplateData(feedbackFormType);
        this.mFormWidgetList = this.mTemplateBean.getWidgets();
    }

    /**
     * Returns the distance from the given point to the last stored location, cast to int. It
     * returns 0 when the point is null, no last location is stored or any step throws. Callers
     * compare with <=, so such a 0 counts as inside every radius of 0 or more.
     */
    private int distanceCheck(LatLng latLngObject) {
        float distance = 0;
        try {
            if (latLngObject != null) {
                if(SPref.getLastLocation(context, false, false) != null) {
                    distance = AppUtil.distanceBetween(latLngObject, new LatLng(SPref.getLastLocation(context, false, false).getLatitude(), SPref.getLastLocation(context, false, false).getLongitude()));
                }
            }
        } catch (Exception ex) {
            // Failures are only printed, and distance keeps its starting 0.
            ex.printStackTrace();
        }
        // The cast truncates rather than rounds: 49.99 becomes 49 and 0.7 becomes 0.
        return (int) distance;
    }

    /**
     * Appends views to ll in list order. Most cases add a label from createTextView and then the
     * input view, both built by the DynamicUiFactory singleton and tied to the widget's order
     * value. A widget type with no case adds nothing, and no error is raised.
     */
    public void createDynamicWidget(LinearLayout ll, ArrayList<FormWidget> mFormWidgetList) {
        // Read once before the loop and passed to the factory methods that take it. The Date,
        // DateInput, TimeInput and Checkbox cases call isSavedOnce again directly; nothing in the
        // loop changes the flag, so they see the same value.
        boolean isAlreadySaved = mTemplateBean.isSavedOnce();
        for (final FormWidget widgetObj : mFormWidgetList) {
            String widgetType = widgetObj.getWidgetType();
            // A String switch matches with equals, so type names must match case exactly. "otp" is
            // lowercase while the other names are capitalised.
            switch (widgetType) {
                // Both table variants always show a plain label and the table. They ignore
                // isMandatory and isActive.
                case "MiniHashTable":
                    ll.addView(mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder()));
                    ll.addView(mGenerateDynUIObj.createMiniHashTable(widgetObj, context));
                    break;
                case "MiniHashTable2":
                    ll.addView(mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder()));
                    ll.addView(mGenerateDynUIObj.createMiniHashTable2(widgetObj, context));
                    break;
                case "DropDown": {
                    View textView;
                    // Mandatory widgets get " *" appended to the label, so "Shop Name" shows as
                    // "Shop Name *".
                    if (widgetObj.isMandatory()) {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName() + " *", widgetObj.getWidgetOrder());
                    } else {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    }
                    // Inactive widgets are still added but set to GONE. They take no space, yet
                    // they stay in the layout in their list position.
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View textView2 = mGenerateDynUIObj.createDropdown(widgetObj);
                    if (!widgetObj.isActive()) {
                        textView2.setVisibility(View.GONE);
                    }
                    ll.addView(textView2);
                }
                break;
                case "VideoPicker": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createVideoPicker(widgetObj, context, widgetObj.getWidgetOrder());
                    TextView tv = (TextView) view.findViewById(R.id.note1);
                    if (!widgetObj.isActive()) {
                        view.setVisibility(View.GONE);
                    }
                    ll.addView(view);
                }
                break;
                case "TextView": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View textView2 = mGenerateDynUIObj.createTextView(widgetObj, isAlreadySaved);
                    if (!widgetObj.isActive()) {
                        textView2.setVisibility(View.GONE);
                    }
                    ll.addView(textView2);
                }
                break;
                case "Date": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    ll.addView(textView);
                    // Builds the date-and-time row. datetv and timetv hold the shown values, and
                    // dateedit and timeedit are the tap targets that open the two pickers.
                    View view = mGenerateDynUIObj.createCustomDateTimeView(widgetObj.getWidgetOrder());
                    final TextView tv = (TextView) view.findViewById(R.id.datetv);
                    final TextView timetv = (TextView) view.findViewById(R.id.timetv);
                    TextView dateedit = (TextView) view.findViewById(R.id.dateedit);
                    TextView timeedit = (TextView) view.findViewById(R.id.timeedit);
                    String tempValue = widgetObj.getTempValue();
                    // Initial text follows a fixed priority. First comes the template default, but
                    // only before the page was first saved. After that comes the widget's
                    // tempValue. If that is empty too, the current date and time are shown and
                    // written back into tempValue.
                    if (!widgetObj.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String dateStr = widgetObj.getDefaultValue();
                        // The default must be a date and a time separated by a space. The first
                        // part fills the date label and the second fills the time label.
                        String[] dateAndTime = dateStr.split(" ");
                        tv.setText(dateAndTime[0]);
                        timetv.setText(dateAndTime[1]);
                    } else {
                        // TextUtils.isEmpty treats null and "" alike, so a widget with no stored
                        // value takes the current date and time.
                        if (TextUtils.isEmpty(tempValue)) {
                            String strDate = DateTimeHelper.getCurrentDateString();
                            String time = DateTimeHelper.getCurrentHourMinSecOfTheDay();
                            tv.setText(strDate);
                            timetv.setText(time);
                            // Stored as the date, one space and the time, which is the shape the
                            // else branch below splits when the view is built again.
                            widgetObj.setTempValue(strDate + " " + time);
                        } else {
                            String tempval = widgetObj.getTempValue();
                            // A stored value must contain a space. The part before it goes to the
                            // date label and the part after it to the time label.
                            String[] dateandtime = tempval.split(" ");
                            tv.setText(dateandtime[0]);
                            timetv.setText(dateandtime[1]);
                        }
                    }

                    // Hiding happens after the text is set. An inactive Date widget with no stored
                    // value therefore still gets the current date and time written to its
                    // tempValue.
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }

                    dateedit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker always opens at today's date, not at the date currently
                            // shown in the label.
                            final Calendar c = Calendar.getInstance();
                            int mYear = c.get(Calendar.YEAR);
                            int mMonth = c.get(Calendar.MONTH);
                            int mDay = c.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                                    new DatePickerDialog.OnDateSetListener() {

                                        @Override
                                        public void onDateSet(DatePicker view, int year,
                                                              int monthOfYear, int dayOfMonth) {
                                            String datestr;
                                            String mntstr;
                                            // Day and month are padded to two digits, and
                                            // monthOfYear is 0-based. Day 7 of the third month
                                            // (monthOfYear 2) shows as "07-03-" followed by the
                                            // four-digit year, so the label reads day-month-year.
                                            if (dayOfMonth < 10) {
                                                datestr = "0" + dayOfMonth;
                                            } else {
                                                datestr = String.valueOf(dayOfMonth);
                                            }

                                            if ((monthOfYear + 1) < 10) {
                                                mntstr = "0" + (monthOfYear + 1);
                                            } else {
                                                mntstr = String.valueOf(monthOfYear + 1);
                                            }
                                            // Only the label text changes here. Nothing in this
                                            // listener writes to widgetObj.
                                            tv.setText(datestr + "-" + mntstr + "-" + year);
                                        }
                                    }, mYear, mMonth, mDay);
                            // The minimum is one second before now, so earlier days cannot be
                            // picked while today stays selectable.
                            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                            datePickerDialog.show();
                        }
                    });

                    timeedit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog opens at the current hour and minute. The final false
                            // asks for a 12-hour dial, but onTimeSet still receives the hour as
                            // 0–23.
                            final Calendar c = Calendar.getInstance();
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int min = c.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String hourStr;
                                    String minStr;
                                    // Hour and minute are both padded to two digits: 9 and 5 give
                                    // "09:05", and 21 and 30 give "21:30".
                                    if (selectedHour < 10) {
                                        hourStr = "0" + selectedHour;
                                    } else {
                                        hourStr = String.valueOf(selectedHour);
                                    }

                                    if (selectedMinute < 10) {
                                        minStr = "0" + selectedMinute;
                                    } else {
                                        minStr = String.valueOf(selectedMinute);
                                    }
                                    timetv.setText(hourStr + ":" + minStr);
                                }
                            }, hour, min, false);
                            mTimePicker.show();
                        }
                    });
                    // The row is added after its listeners are attached, so it sits directly below
                    // its label.
                    ll.addView(view);
                }
                break;
                case "Radio": {
                    View textView;
                    if (widgetObj.isMandatory()) {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName() + " *", widgetObj.getWidgetOrder());
                    } else {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    }
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createRadioOptions(widgetObj, isAlreadySaved);
                    if (!widgetObj.isActive()) {
                        view.setVisibility(View.GONE);
                    }
                    ll.addView(view);
                }
                break;
                // These two types add no label of their own and ignore isActive, so their views
                // always show.
                case "CheckBoxTable":
                    ll.addView(mGenerateDynUIObj.createCheckboxTable(widgetObj, context));
                    break;
                case "CheckBoxRow":
                    ll.addView(mGenerateDynUIObj.createCheckboxRow(widgetObj, context));
                    break;
                // Date-only variant of the Date case. It uses the same priority of default, then
                // tempValue, then today, but has one label and one picker.
                case "DateInput": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createCustomDateView(widgetObj.getWidgetOrder());
                    final TextView tv = (TextView) view.findViewById(R.id.datetv);
                    TextView dateedit = (TextView) view.findViewById(R.id.dateedit);
                    String tempValue = widgetObj.getTempValue();
                    if (!widgetObj.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String dateStr = widgetObj.getDefaultValue();
                        // The default is shown as-is, with no splitting.
                        tv.setText(dateStr);
                    } else {
                        if (TextUtils.isEmpty(tempValue)) {
                            String strDate = DateTimeHelper.getCurrentDateString();
                            tv.setText(strDate);
                            // Stores the current date alone, without a time part, unlike the Date
                            // case.
                            widgetObj.setTempValue(strDate);
                        } else {
                            tv.setText(widgetObj.getTempValue());
                        }
                    }

                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }

                    dateedit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            int mYear = c.get(Calendar.YEAR);
                            int mMonth = c.get(Calendar.MONTH);
                            int mDay = c.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                                    new DatePickerDialog.OnDateSetListener() {

                                        @Override
                                        public void onDateSet(DatePicker view, int year,
                                                              int monthOfYear, int dayOfMonth) {
                                            String datestr;
                                            String mntstr;
                                            if (dayOfMonth < 10) {
                                                datestr = "0" + dayOfMonth;
                                            } else {
                                                datestr = String.valueOf(dayOfMonth);
                                            }

                                            if ((monthOfYear + 1) < 10) {
                                                mntstr = "0" + (monthOfYear + 1);
                                            } else {
                                                mntstr = String.valueOf(monthOfYear + 1);
                                            }
                                            tv.setText(datestr + "-" + mntstr + "-" + year);
                                        }
                                    }, mYear, mMonth, mDay);
                            // Same rule as the Date case: days before today are blocked.
                            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                            datePickerDialog.show();
                        }
                    });

                    ll.addView(view);
                }
                break;
                // Time-only variant. Its tap target is the view's timeedit, held in a local
                // variable named dateedit.
                case "TimeInput": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createCustomTimeView(widgetObj.getWidgetOrder());
                    final TextView timetv = (TextView) view.findViewById(R.id.timetv);
                    TextView dateedit = (TextView) view.findViewById(R.id.timeedit);
                    String tempValue = widgetObj.getTempValue();
                    // The default is shown unsplit, and only before the first save.
                    if (!widgetObj.getDefaultValue().equals("") && !mTemplateBean.isSavedOnce()) {
                        String dateStr = widgetObj.getDefaultValue();
                        timetv.setText(dateStr);
                    } else {
                        if (TextUtils.isEmpty(tempValue)) {
                            String time = DateTimeHelper.getCurrentHourMinSecOfTheDay();
                            timetv.setText(time);
                            // Stores the current time alone as tempValue when the widget had no
                            // stored value.
                            widgetObj.setTempValue(time);
                        } else {
                            timetv.setText(widgetObj.getTempValue());
                        }
                    }

                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }

                    dateedit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int min = c.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String hourStr;
                                    String minStr;
                                    if (selectedHour < 10) {
                                        hourStr = "0" + selectedHour;
                                    } else {
                                        hourStr = String.valueOf(selectedHour);
                                    }

                                    if (selectedMinute < 10) {
                                        minStr = "0" + selectedMinute;
                                    } else {
                                        minStr = String.valueOf(selectedMinute);
                                    }
                                    timetv.setText(hourStr + ":" + minStr);
                                }
                            }, hour, min, false);
                            mTimePicker.show();
                        }
                    });
                    ll.addView(view);
                }
                break;
                // Adds one check box view per entry of widgetValuesArray, which
                // setOptionValuesInArrayList fills. Each view is tagged with the option plus "_"
                // plus the widget order, for example "Mon_4".
                case "Checkbox": {
                    View textView;
                    if (widgetObj.isMandatory()) {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName() + " *", widgetObj.getWidgetOrder());
                    } else {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    }
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    ArrayList<String> mWeekDaysList = widgetObj.getWidgetValuesArray();
                    ArrayList<String> selectedValuesList = widgetObj.getTempValues();

                    // There are three cases. Stored selections in tempValues win. Without them,
                    // the comma-separated default decides, but only before the first save. After a
                    // save with nothing stored, every box starts unchecked.
                    if (selectedValuesList != null && selectedValuesList.size() != 0) {
                        for (String weekDay : mWeekDaysList) {
                            boolean isSelected = selectedValuesList.contains(weekDay);
                            View view = mGenerateDynUIObj.createCheckBoxOptions(weekDay, weekDay + "_" + widgetObj.getWidgetOrder(), isSelected, mTemplateBean.isSavedOnce());
                            if (!widgetObj.isActive()) {
                                view.setVisibility(View.GONE);
                            }
                            ll.addView(view);
                        }
                    } else if(!mTemplateBean.isSavedOnce()){
                        for (String weekDay : mWeekDaysList) {
                            // A default of "Mon,Wed" checks Mon and Wed. Matching is exact, so an
                            // entry " Wed" with a leading space does not match the option "Wed".
                            ArrayList<String> selectedList = new ArrayList<>(Arrays.asList(widgetObj.getDefaultValue().split(",")));
                            boolean isSelected = selectedList.contains(weekDay);
                            View view = mGenerateDynUIObj.createCheckBoxOptions(weekDay, weekDay + "_" + widgetObj.getWidgetOrder(), isSelected, mTemplateBean.isSavedOnce());
                            if (!widgetObj.isActive()) {
                                view.setVisibility(View.GONE);
                            }
                            ll.addView(view);
                        }
                    }else{
                        for (String weekDay : mWeekDaysList) {
                            // Each box is built unchecked here, whatever the default says.
                            View view = mGenerateDynUIObj.createCheckBoxOptions(weekDay, weekDay + "_" + widgetObj.getWidgetOrder(), false, mTemplateBean.isSavedOnce());
                            if (!widgetObj.isActive()) {
                                view.setVisibility(View.GONE);
                            }
                            ll.addView(view);
                        }
                    }
                }
                break;
                // Mandatory text boxes get the " *" label mark. The factory receives
                // isAlreadySaved to build the input.
                case "TextBox": {
                    View textView;
                    if (widgetObj.isMandatory()) {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName() + " *", widgetObj.getWidgetOrder());
                    } else {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    }
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createEditTextBox(widgetObj, isAlreadySaved);
                    if (!widgetObj.isActive()) {
                        view.setVisibility(View.GONE);
                    }
                    ll.addView(view);
                }
                break;
                // This label never gets the " *" mark, even for mandatory widgets. The input comes
                // from a separate factory method that also takes the context.
                case "EditTextBox": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.createCustomEditableTextBox(widgetObj, context, isAlreadySaved);
                    if (!widgetObj.isActive()) {
                        view.setVisibility(View.GONE);
                    }
                    ll.addView(view);
                }
                break;
                case "TextAreaBig":
                {
                    View textView;
                    if (widgetObj.isMandatory()) {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName() + " *", widgetObj.getWidgetOrder());
                    } else {
                        textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    }
                    if (!widgetObj.isActive()) {
                        textView.setVisibility(View.GONE);
                    }
                    ll.addView(textView);
                    // The large text area receives the widget order as a separate argument besides
                    // the widget itself.
                    View view = mGenerateDynUIObj.createEditTextBoxBig(widgetObj, widgetObj.getWidgetOrder(), isAlreadySaved);
                    if (!widgetObj.isActive()) {
                        view.setVisibility(View.GONE);
                    }
                    ll.addView(view);
                }
                break;
                // The OTP view is never hidden. Neither isActive nor isMandatory is checked for
                // it.
                case "otp": {
                    View textView = mGenerateDynUIObj.createTextView(widgetObj.getFieldDisplayName(), widgetObj.getWidgetOrder());
                    ll.addView(textView);
                    View view = mGenerateDynUIObj.customOTPView2(widgetObj, widgetObj.getWidgetOrder());
                    ll.addView(view);
                }
                break;
            }
        }
    }

    /**
     * Drops the message if another toast was shown in the last 3000 ms. new Handler() binds to the
     * calling thread's Looper, so this must run on a thread that has one, normally the main
     * thread.
     */
    public void showToastMessage(String msg, boolean isGreen) {
        // A new CustomToast is created and initialised on every call, even when the message is
        // then dropped by the gate.
        CustomToast ct = new CustomToast();
        ct.init(context);
        if (!isShowing) {
            isShowing = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowing = false;
                }
            }, 3000);
            ct.displayCustomErrorToast("", msg, Gravity.TOP, false, 3000, isGreen);
        }
    }

    /**
     * Behaves like the two-argument version, except that true for the third flag returns at once.
     * No toast is shown and the gate is left untouched.
     */
    public void showToastMessage(String msg, boolean isGreen, boolean isDispayingTestingAreaToast) {

        if (isDispayingTestingAreaToast) {
            return;
        }

        CustomToast ct = new CustomToast();
        ct.init(context);
        if (!isShowing) {
            isShowing = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowing = false;
                }
            }, 3000);
            ct.displayCustomErrorToast("", msg, Gravity.TOP, false, 3000, isGreen);
        }
    }

    /**
     * Closes the screen by casting context to Activity. showExitWarning calls this after
     * dismissing its dialog.
     */
    public void backButtonClick() {
        ((Activity) context).finish();
    }

    /**
     * Every later toast, dialog, string lookup and checkResponse call uses the replacement.
     */
    public void resetContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the raw form-data string under form name + "_TEMPLATE_TEMP_<type>_DATA", with no page
     * index, so all pages of a form share one entry. Form name "Visit" with OFFICE_DETAILS uses
     * "Visit_TEMPLATE_TEMP_OFFICE_DATA". A form type with no branch stores nothing, but the
     * display-name step below still runs.
     */
    public void saveJioFormsData(boolean isCompleted, String jioFormsData, boolean isEditFlow) {
        if (feedbackFormType == "AJIO_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_AJIO_DATA", jioFormsData);
        } else if (feedbackFormType == "RVF_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_RVF_DATA", jioFormsData);
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_TRENDS_DATA", jioFormsData);
        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOPRIME_DATA", jioFormsData);
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", jioFormsData);
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOPOI_DATA", jioFormsData);
        } else if (feedbackFormType == "PLANNED_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_PLANNED_DATA", jioFormsData);
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_CHANNEL_DATA", jioFormsData);
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_OFFICE_DATA", jioFormsData);
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_BUILDING_DATA", jioFormsData);
        } else if (feedbackFormType == "PLACE_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_PLACE_DATA", jioFormsData);
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_LOCATION_DATA", jioFormsData);
        } else if (feedbackFormType == "LEAD_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_LEAD_DATA", jioFormsData);
        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA", jioFormsData);
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_FTTXLEAD_DATA", jioFormsData);
        } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", jioFormsData);
        } else if (feedbackFormType == "RESQ_DETAILS") {
            SPref.setJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_RESQ_DATA", jioFormsData);
        }

        // Outside edit flow, the display name joins a comma list under feedbackFormType + "-val",
        // which the checkouts send as formtype. "A,B" plus "C" gives "A,B,C", and an empty list
        // gives "C" with no leading comma. Presence is a substring test, so a name already in the
        // list is skipped.
        if (!isEditFlow) {
            String settedFormsStr = SPref.getString(feedbackFormType + "-val");
            if (!settedFormsStr.contains(formObj.getDisplayName())) {
                StringBuilder strValues = new StringBuilder(settedFormsStr);
                if (!strValues.toString().equals("")) {
                    strValues.append(",");
                }
                strValues.append(formObj.getDisplayName());
                SPref.setString(feedbackFormType + "-val", strValues.toString());
            }
        }
    }


    /**
     * Queues a planned-beat checkout as request 9 with forced attendance 0. It first saves the
     * store, the stripped comment and the coordinates so checkOutPlannedBeatWithPreviousData can
     * resend them. A null store returns before anything is saved or sent.
     */
    public void checkOutPlannedBeat(BeatStore currentStoreInfo, String comment, double lat, double lng){

        if(currentStoreInfo==null){
            return;
        }

        // Drop the "::..." part in front of each "=" of the comment
        String checkedOutComment = comment;
        // The pattern removes "::" and everything after it up to and including the next "=", then
        // puts back a single "=". "Rating::q12=Good" becomes "Rating=Good". A "::" with no later
        // "=" stays in the text.
        String tmpCheckedOutComment = checkedOutComment.replaceAll("::[^=]*=", "=");
        checkedOutComment = tmpCheckedOutComment;

        this.currentStoreInfoX = currentStoreInfo;
        this.checkedOutCommentX = checkedOutComment;
        this.latX = lat;
        this.lngX = lng;

        // Distance is measured to the store's default coordinates, while the storeLat and storeLon
        // sent below come from getLatitude and getLongitude.
        int dist = distanceCheck(new LatLng(currentStoreInfo.getDefaultLat(),currentStoreInfo.getDefaultLng()));
        // The visit is inside when dist is at most this setting. With a setting of 100, dist 80 or
        // 100 is inside and 101 is not.
        int minimumDefaultDistanceFromCentroid =SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
        boolean isInsideRadius =false;
        if(dist <= minimumDefaultDistanceFromCentroid){
            isInsideRadius =true;
        }

        VisitCheckDetails details = new VisitCheckDetails();
        details.setPrmId(currentStoreInfo.getPartnerPrmId());
        details.setBeatPlanId(currentStoreInfo.getBeatPlanId());
        details.setCheckedOutComment(checkedOutComment);
        details.setInsideRadius(isInsideRadius);
        details.setLatitude(lat);
        details.setLongitude(lng);
        details.setMinTimeToSpend(SPref.getInt("CHECKED_IN_PRM_MINTIMETOSPEND"));

        // The form list is always read from the PLANNED_DETAILS key, whatever feedbackFormType
        // this controller holds.
        details.setFormtype(SPref.getString("PLANNED_DETAILS" + "-val"));
        details.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        details.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        details.setDistance(dist);

        details.setForceAttendance(0);

        details.setBeatStoreType(currentStoreInfo.getBeatStoreType());
        details.setStoreLat(currentStoreInfo.getLatitude());
        details.setStoreLon(currentStoreInfo.getLongitude());
        details.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        details.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        details.setQrcodetime(SPref.getString("QRCODETIME"));
        details.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        details.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // The attempt count is 0 while no QR status is stored; once one is stored,
        // AppUtil.qrAttempts is sent.
        if(SPref.getString("QRCODESTATUS").equals("")) {
            details.setQrcodenoofattempts(0);
        }else{
            details.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        // The engine's result code goes to the host BaseActivity's checkResponse with the progress
        // text. This method does not inspect the code itself and does not reset any widgets.
        int result = baseEngObj.addEngineRequest(9, details);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress), false);
    }

    // Resends the last planned checkout with forced attendance
    public void checkOutPlannedBeatWithPreviousData() {
        // Nothing is sent unless checkOutPlannedBeat has stored a store on this instance.
        if(currentStoreInfoX==null){
            return;
        }
        // Distance is measured again from the current last location. latX and lngX, however, are
        // the saved coordinates, and checkOutSelfBeat or checkOutFttxLeadSelfBeat may have
        // overwritten them since the planned checkout.
        int dist = distanceCheck(new LatLng(currentStoreInfoX.getDefaultLat(),currentStoreInfoX.getDefaultLng()));
        int minimumDefaultDistanceFromCentroid =SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
        boolean isInsideRadius =false;
        if(dist <= minimumDefaultDistanceFromCentroid){
            isInsideRadius =true;
        }

        VisitCheckDetails details = new VisitCheckDetails();
        details.setPrmId(currentStoreInfoX.getPartnerPrmId());
        details.setBeatPlanId(currentStoreInfoX.getBeatPlanId());
        details.setCheckedOutComment(checkedOutCommentX);
        details.setInsideRadius(isInsideRadius);
        details.setLatitude(latX);
        details.setLongitude(lngX);
        details.setMinTimeToSpend(SPref.getInt("CHECKED_IN_PRM_MINTIMETOSPEND"));

        // The form list, call id, status and QR fields are read fresh from SPref rather than taken
        // from the first attempt.
        details.setFormtype(SPref.getString("PLANNED_DETAILS" + "-val"));
        details.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        details.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        details.setDistance(dist);

        // Apart from values read fresh from SPref and the recomputed distance, forced attendance 1
        // is the only difference from the first attempt.
        details.setForceAttendance(1);

        details.setBeatStoreType(currentStoreInfoX.getBeatStoreType());
        details.setStoreLat(currentStoreInfoX.getLatitude());
        details.setStoreLon(currentStoreInfoX.getLongitude());
        details.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        details.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        details.setQrcodetime(SPref.getString("QRCODETIME"));
        details.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        details.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        if(SPref.getString("QRCODESTATUS").equals("")) {
            details.setQrcodenoofattempts(0);
        }else{
            details.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        int result = baseEngObj.addEngineRequest(9, details);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress), false);
    }

    /**
     * Queues a self-reported checkout as request 142. The CheckInRecord is built from object, cast
     * by feedbackFormType: PlaceResult for PLACE_DETAILS, StoreVisitRecord for LOCATION_DETAILS,
     * PlannerStore for the rest. Comment, coordinates and object are saved first for the retry.
     * Returns the result code. Any code but 101 resets the widgets from the saved template, unless
     * formIndex is 1.
     */
    public int checkOutSelfBeat(Activity activity, String data, double lat, double lng, BaseBean object) {

        String tmpCheckedOutComment = data;
        // Uses the same "::...=" stripping as checkOutPlannedBeat. dataX keeps the stripped text,
        // and the retry sends it again.
        tmpCheckedOutComment = tmpCheckedOutComment.replaceAll("::[^=]*=", "=");
        data = tmpCheckedOutComment;

        this.dataX = data;
        this.latX = lat;
        this.lngX = lng;
        this.objectX = object;

        CheckInRecord log = new CheckInRecord();
        // The form list comes from this form type's "-val" key, which saveFormData and the raw
        // form-data save method append display names to.
        log.setFormtype(SPref.getString(feedbackFormType + "-val"));
        log.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        log.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        PlannerStore mPstore = null;
        // Only the CHANNEL_DETAILS branch overwrites this with the store's own flag. The QR rule
        // below needs the value 0, so it can hold only for channel visits.
        int isQrEnnabled = -1;// as 0 and 1 has already taken
        // Stays 0 for a form type with no branch below, and the radius test then counts such a
        // visit as inside whenever the threshold is 0 or more.
        int dist = 0;
        if(feedbackFormType == "PLACE_DETAILS") {
            // PLACE_DETAILS is the only branch that sends a referenceId, the place reference. Its
            // address is the place's vicinity, and both the place name and the prmName come from
            // the place's name.
            log.setReportType(1);
            PlaceResult pResult = (PlaceResult) object;
            dist = distanceCheck(new LatLng(pResult.getGeometry().location.getLat(), pResult.getGeometry().location.getLng()));
            String address = pResult.getVicinity();
            String reference = pResult.getReference();
            log.setAddress(address);
            log.setReferenceId(reference);
            log.setStoreLat(pResult.getGeometry().location.getLat());
            log.setStoreLon(pResult.getGeometry().location.getLng());
            String[] whereArgsImageUpload ={"2",pResult.getPlace_id()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(pResult.reportId);
            log.setPlaceId(pResult.getPlace_id());
            log.setPlaceName(pResult.getName());
            log.setPobCategory(AppUtil.getPOBTypeString(pResult));
            log.setChannelPartnerId(null);
            log.setPrmName(pResult.getName());
            // Called with the coordinates saved above and this visit's report id. Its return value
            // is not used, and the record is sent whatever it does.
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, pResult.reportId, mEngine);
        }
        else if(feedbackFormType == "LOCATION_DETAILS") {
            // A StoreVisitRecord carries its own address, coordinates and report id. No partner
            // id, reference or name is sent, and this branch passes baseEngObj to LocationSyncUtil
            // where the others pass the EngineController singleton.
            log.setReportType(2);
            StoreVisitRecord result2 = (StoreVisitRecord) object;
            dist = distanceCheck(new LatLng(result2.getLat(), result2.getLon()));
            log.setAddress(result2.getAddress());
            log.setReportId(result2.getReportId());
            log.setReferenceId(null);
            log.setChannelPartnerId(null);
            log.setPrmName(null);
            log.setStoreLat(result2.getLat());
            log.setStoreLon(result2.getLon());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, result2.getReportId(), baseEngObj);
        }
        //For ResQ modules
        else if(feedbackFormType == "RESQ_DETAILS") {
            // The PlannerStore branches share one shape: a report type, the distance to the store,
            // its full address, the partner id as channelPartnerId, the contact name as prmName,
            // the store coordinates and its report id. Only the numbers and the extra fields noted
            // below differ.
            log.setReportType(18);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"18",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //Building Details Form data fetched at the time of checkout
        else if(feedbackFormType == "BUILDING_DETAILS") {
            log.setReportType(8);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"7",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //Office Details Form data fetched at the time of checkout
        else if(feedbackFormType == "OFFICE_DETAILS") {
            log.setReportType(5);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"5",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //Channel Details Form  data fetched at the time of checkout
        else if(feedbackFormType == "CHANNEL_DETAILS") {
            // The report type is chosen after the cast because it depends on the store: type name
            // "AGENT" gives 16, and any other name gives 3. This branch alone copies the store's
            // QR flag into isQrEnnabled.
            mPstore = (PlannerStore) object;
            //Agent visits get their own report type
            if (feedbackFormType == "CHANNEL_DETAILS" && mPstore.getType_name().equals("AGENT")) {
                log.setReportType(16);
            } else {
                log.setReportType(3);
            }
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            isQrEnnabled =mPstore.getIsQREnabledForStore();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"3",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //For JIO Prime Module
        else if(feedbackFormType == "JIOPRIME_DETAILS") {
            log.setReportType(11);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            // Besides prmName, this branch also sends the contact name as name.
            // ENTERPRISEBUILDING_DETAILS does the same.
            log.setName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"13",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //For Enterprise Building Module
        else if(feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            // Report type 16 is the same number the CHANNEL_DETAILS branch uses for agent stores.
            log.setReportType(16);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"16",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //For Trends Module
        else if(feedbackFormType == "TRENDS_DETAILS") {
            log.setReportType(13);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            // This is the only branch that sets a note, taken as a string from SPref.
            log.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"15",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //For AJIO Module
        else if(feedbackFormType == "AJIO_DETAILS") {
            log.setReportType(12);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"14",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        //For RVF Module
        else if(feedbackFormType == "RVF_DETAILS") {
            log.setReportType(15);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"17",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        else if(feedbackFormType == "JIOPOI_DETAILS") {
            log.setReportType(10);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"12",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        else if(feedbackFormType == "LEAD_DETAILS") {
            log.setReportType(4);
            mPstore = (PlannerStore) object;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"6",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }

        else if(feedbackFormType == "FTTXLEAD_DETAILS") {
            log.setReportType(9);
            mPstore = (PlannerStore) object;
            if(mPstore!=null) {
                dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            }else{
                dist=0;
            }
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"9",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
            LocationSyncUtil.isFirstCheckin(activity, context.getString(R.string.checkOutTextLocationSync), latX, lngX, false, mPstore.getReportId(), mEngine);
        }
        // A second view of the saved object: null for the PLACE and LOCATION types, a PlannerStore
        // otherwise. The QR attempt rule below is the only reader.
        PlannerStore mPstore2;
        if(feedbackFormType== "PLACE_DETAILS"||feedbackFormType== "LOCATION_DETAILS") {
            mPstore2 = null;
        }else{
            mPstore2 = (PlannerStore) objectX;
        }
        String comments = data;
        // The threshold is looked up by the report type chosen above. A non-agent channel visit,
        // for example, looks it up with 3.
        int minimumDefaultDistanceFromReportedLocation =AppUtil.getMinimumInsideRadius(log.getReportType(),"","");
        boolean insideRadiusFlag = false;
        // The comparison is inclusive, so dist equal to the threshold still counts as inside.
        if (dist <= minimumDefaultDistanceFromReportedLocation) {
            insideRadiusFlag = true;
        }
        // The check-in comment is sent as null, and the stripped text goes out as the checkout
        // comment.
        log.setCheckInComment(null);
        log.setCheckOutComment(comments);
        log.setInsideRadius(insideRadiusFlag);
        log.setActionType(2);
        log.setDistance(dist);
        log.setOutLat(lat);
        log.setOutLon(lng);
        log.setForceAttendance(0);
        log.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        log.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        log.setQrcodetime(SPref.getString("QRCODETIME"));
        log.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        log.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        // With a stored QR status, AppUtil.qrAttempts is sent. Without one, 999 is sent only when
        // three SPref flags equal 1: QR enabled, QR checkout enabled and mandatory self-report QR.
        // The store's QR flag must also be 0, and the visit must be a channel store not typed
        // "AGENT". Every other case sends 0.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if ((SPref.getInt("KEY_IS_QR_ENABLED")==1)&&(SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED")==1)&&(SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY")==1)&&(isQrEnnabled==0)) {
                if(mPstore2!=null) {
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        if(mPstore2.getType_name()!=null&&mPstore2.getType_name().equals("AGENT")){
                            log.setQrcodenoofattempts(0);
                        }else {
                            log.setQrcodenoofattempts(999);
                        }
                    } else {
                        log.setQrcodenoofattempts(0);
                    }
                }else {
                    log.setQrcodenoofattempts(0);
                }
            }else {
                log.setQrcodenoofattempts(0);
            }
        }else {
            log.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        // The record is queued as request 142, and the resulting code is handed to the host
        // BaseActivity through checkResponse.
        int result = baseEngObj.addEngineRequest(142, log);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress), false);
        // Any code other than 101 refills the widget list from the template last saved for this
        // page, replacing in-memory edits made since saveFormData. Page index 1 is exempt and
        // keeps its widgets.
        if (result != 101 && formIndex!=1) {
            // let's reset and fetch template from the spref whenever req is returned with an error
            if(feedbackFormType=="CHANNEL_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                // clear and addAll keep the same list object, so whoever handed this list to
                // saveFormData sees the restored widgets as well.
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }else if(feedbackFormType=="PLANNED_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }else if(feedbackFormType=="OFFICE_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="BUILDING_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="PLACE_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="LOCATION_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For ResQ
            else if(feedbackFormType=="RESQ_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="LEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For JIO LINK Lead
            else if(feedbackFormType=="JIOLINKLEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="FTTXLEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="ENTERPRISELEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For JIO POI Forms
            else if(feedbackFormType=="JIOPOI_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For JIO PRIME Forms
            else if(feedbackFormType=="JIOPRIME_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For ENTERPRISE BUILDING Forms
            else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="AJIO_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="RVF_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="TRENDS_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            // The template bean is pointed at the restored list, so a later isCurrentPageSaved or
            // saveFormData works from the restored widgets.
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

    // Resends the last self-beat checkout with the stored data and forced attendance
    public int checkOutSelfBeatWithPreviousData() {
        // Rebuilds the record from objectX, dataX, latX and lngX, which checkOutSelfBeat stored.
        // Unlike the first attempt, no branch calls LocationSyncUtil, and distance and all SPref
        // values are read fresh.
        CheckInRecord log = new CheckInRecord();
        log.setFormtype(SPref.getString(feedbackFormType + "-val"));
        log.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        log.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        int isQrEnnabled = -1;// as 0 and 1 has already taken
        PlannerStore mPstore = null;
        int dist = 0;
        if(feedbackFormType == "PLACE_DETAILS") {
            log.setReportType(1);
            // The cast follows the current feedbackFormType, so objectX must still be the
            // PlaceResult that the first attempt saved.
            PlaceResult pResult = (PlaceResult) objectX;
            dist = distanceCheck(new LatLng(pResult.getGeometry().location.getLat(), pResult.getGeometry().location.getLng()));
            String address = pResult.getVicinity();
            String reference = pResult.getReference();
            log.setAddress(address);
            log.setReferenceId(reference);

            String[] whereArgsImageUpload ={"2",pResult.getPlace_id()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(pResult.reportId);

            log.setPlaceId(pResult.getPlace_id());
            log.setPlaceName(pResult.getName());
            log.setPobCategory(AppUtil.getPOBTypeString(pResult));
            log.setChannelPartnerId(null);
            log.setPrmName(pResult.getName());
            log.setStoreLat(pResult.getGeometry().location.getLat());
            log.setStoreLon(pResult.getGeometry().location.getLng());
        }
        else if(feedbackFormType == "LOCATION_DETAILS") {
            log.setReportType(2);
            StoreVisitRecord result2 = (StoreVisitRecord) objectX;
            dist = distanceCheck(new LatLng(result2.getLat(), result2.getLon()));
            log.setAddress(result2.getAddress());
            log.setReportId(result2.getReportId());
            log.setReferenceId(null);
            log.setChannelPartnerId(null);
            log.setPrmName(null);
            log.setStoreLat(result2.getLat());
            log.setStoreLon(result2.getLon());
        }

        //Building Details Form data fetched at the time of checkout
        else if(feedbackFormType == "BUILDING_DETAILS") {
            log.setReportType(8);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"7",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //Office Details Form data fetched at the time of checkout
        else if(feedbackFormType == "OFFICE_DETAILS") {
            log.setReportType(5);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"5",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For ResQ modules
        else if(feedbackFormType == "RESQ_DETAILS") {
            log.setReportType(18);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"18",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //Channel Details Form  data fetched at the time of checkout
        else if(feedbackFormType == "CHANNEL_DETAILS") {
            mPstore = (PlannerStore) objectX;
            //Agent visits get their own report type
            if (feedbackFormType == "CHANNEL_DETAILS" && mPstore.getType_name().equals("AGENT")) {
                log.setReportType(16);
            } else {
                log.setReportType(3);
            }
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            isQrEnnabled =mPstore.getIsQREnabledForStore();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"3",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For JIO Prime Module
        else if(feedbackFormType == "JIOPRIME_DETAILS") {
            log.setReportType(11);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"13",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For Enterprise Building Module
        else if(feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            log.setReportType(16);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"16",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For Trends Module
        else if(feedbackFormType == "TRENDS_DETAILS") {
            log.setReportType(13);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());
            log.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));

            String[] whereArgsImageUpload ={"15",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For AJIO Module
        else if(feedbackFormType == "AJIO_DETAILS") {
            log.setReportType(12);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"14",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        //For RVF Module
        else if(feedbackFormType == "RVF_DETAILS") {
            log.setReportType(15);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"17",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        else if(feedbackFormType == "JIOPOI_DETAILS") {
            log.setReportType(10);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"12",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        else if(feedbackFormType == "LEAD_DETAILS") {
            log.setReportType(4);
            mPstore = (PlannerStore) objectX;
            dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"6",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        else if(feedbackFormType == "FTTXLEAD_DETAILS") {
            log.setReportType(9);
            mPstore = (PlannerStore) objectX;
            if(mPstore!=null) {
                dist = distanceCheck(new LatLng(mPstore.getLatitude(), mPstore.getLongitude()));
            }else{
                dist=0;
            }
            String address = mPstore.getFullAddress();
            String prmId = mPstore.getPartnerPrmId();
            log.setAddress(address);
            log.setReferenceId(null);
            log.setChannelPartnerId(prmId);
            log.setPrmName(mPstore.getShopContactName());
            log.setStoreLat(mPstore.getLatitude());
            log.setStoreLon(mPstore.getLongitude());

            String[] whereArgsImageUpload ={"9",mPstore.getPartnerPrmId()};
            EngineController mEngine = EngineController.getInstance();
            ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", whereArgsImageUpload);
            if (beatImages != null && beatImages.size() > 0) {
                beatImages.get(0).getVerificationId();
            }
            log.setReportId(mPstore.getReportId());
        }
        PlannerStore mPstore2;
        if(feedbackFormType== "PLACE_DETAILS"||feedbackFormType== "LOCATION_DETAILS") {
            mPstore2 = null;
        }else{
            mPstore2 = (PlannerStore) objectX;
        }
        // The comment comes from dataX, the stripped text saved by the first attempt, not from any
        // new input.
        String comments = dataX;
        int minimumDefaultDistanceFromReportedLocation =AppUtil.getMinimumInsideRadius(log.getReportType(),"","");

        boolean insideRadiusFlag = false;
        if (dist <= minimumDefaultDistanceFromReportedLocation) {
            insideRadiusFlag = true;
        }
        log.setCheckInComment(null);
        log.setCheckOutComment(comments);
        log.setInsideRadius(insideRadiusFlag);
        log.setActionType(2);
        log.setDistance(dist);
        log.setOutLat(latX);
        log.setOutLon(lngX);
        // Forced attendance 1 is what sets this record apart from the first attempt's.
        log.setForceAttendance(1);
        log.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        log.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        log.setQrcodetime(SPref.getString("QRCODETIME"));
        log.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        log.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
        if (SPref.getString("QRCODESTATUS").equals("")) {
            // Same QR attempt rule as in checkOutSelfBeat, using the store flag read in the
            // CHANNEL_DETAILS branch above.
            if ((SPref.getInt("KEY_IS_QR_ENABLED")==1)&&(SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED")==1)&&(SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY")==1)&&(isQrEnnabled==0)) {
                if(mPstore2!=null) {
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        if(mPstore2.getType_name()!=null&&mPstore2.getType_name().equals("AGENT")){
                            log.setQrcodenoofattempts(0);
                        }else {
                            log.setQrcodenoofattempts(999);
                        }
                    } else {
                        log.setQrcodenoofattempts(0);
                    }
                }else {
                    log.setQrcodenoofattempts(0);
                }
            }else {
                log.setQrcodenoofattempts(0);
            }
        }else {
            log.setQrcodenoofattempts(AppUtil.qrAttempts);
        }
        int result = baseEngObj.addEngineRequest(142, log);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress), false);

        // Same failure reset as in checkOutSelfBeat, again skipped for page index 1.
        if (result != 101 && formIndex!=1) {
            // let's reset and fetch template from the spref whenever req is returned with an error
            if(feedbackFormType=="CHANNEL_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }else if(feedbackFormType=="PLANNED_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="OFFICE_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="BUILDING_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="PLACE_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="LOCATION_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="LEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For JIO LINK Lead
            else if(feedbackFormType=="JIOLINKLEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="FTTXLEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="ENTERPRISELEAD_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="JIOPOI_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For JIO PRIME Forms
            else if(feedbackFormType=="JIOPRIME_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            //For ENTERPRISE BUILDING Forms
            else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="AJIO_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="RVF_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="TRENDS_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            else if(feedbackFormType=="RESQ_DETAILS") {
                FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
                mFormWidgetList.clear();
                mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            }
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

    /**
     * Adopts the caller's list as the live widget list, sets the status, marks the template as
     * saved once and writes it under form name + page index + type suffix, for example
     * "Visit2_TEMPLATE_TEMP_OFFICE_DATA". Afterwards createDynamicWidget stops applying defaults.
     * getFormTemplateData, isCurrentPageSaved and the checkout failure resets then read this copy.
     */
    public void saveFormData(FormStatus status, ArrayList<FormWidget> mFormWidgetList, boolean isCurrentStoreReportImageCaptured) {
        this.mFormWidgetList = mFormWidgetList;
        mTemplateBean.setWidgets(mFormWidgetList);
        mTemplateBean.setStatus(status);
        mTemplateBean.setSavedOnce(true);
        if(feedbackFormType=="AJIO_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_AJIO_DATA", mTemplateBean);
        else if(feedbackFormType=="RVF_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_RVF_DATA", mTemplateBean);
        else if(feedbackFormType=="TRENDS_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_TRENDS_DATA", mTemplateBean);
        else if(feedbackFormType=="JIOPRIME_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_JIOPRIME_DATA", mTemplateBean);
        else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA", mTemplateBean);
        else if(feedbackFormType=="JIOPOI_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_JIOPOI_DATA", mTemplateBean);
        else if(feedbackFormType=="PLANNED_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_PLANNED_DATA", mTemplateBean);
        else if(feedbackFormType=="CHANNEL_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_CHANNEL_DATA", mTemplateBean);
        else if(feedbackFormType=="OFFICE_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_OFFICE_DATA", mTemplateBean);
        else if(feedbackFormType=="BUILDING_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_BUILDING_DATA", mTemplateBean);
        else if(feedbackFormType=="PLACE_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_PLACE_DATA", mTemplateBean);
        else if(feedbackFormType=="LOCATION_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA", mTemplateBean);
        else if(feedbackFormType=="LEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_LEAD_DATA", mTemplateBean);
        else if(feedbackFormType=="JIOLINKLEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_JIOLINKLEAD_DATA", mTemplateBean);
        else if(feedbackFormType=="FTTXLEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA", mTemplateBean);
        else if(feedbackFormType=="ENTERPRISELEAD_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_ENTERPRISELEAD_DATA", mTemplateBean);
        else if(feedbackFormType=="RESQ_DETAILS")
            SPref.setFormTemplateTempData(formObj.getFormName() + formIndex+"_TEMPLATE_TEMP_RESQ_DATA", mTemplateBean);
        // Unless an image for the current store report was captured, the display name joins the
        // "-val" list by the same substring test and comma rule as the raw form-data save path.
        if (!isCurrentStoreReportImageCaptured) {
            String settedFormsStr = SPref.getString(feedbackFormType + "-val");
            if (!settedFormsStr.contains(formObj.getDisplayName())) {
                StringBuilder strValues = new StringBuilder(settedFormsStr);
                if (!strValues.toString().equals("")) {
                    strValues.append(",");
                }
                strValues.append(formObj.getDisplayName());
                SPref.setString(feedbackFormType + "-val", strValues.toString());
            }
        }
    }


    /**
     * Rebuilds the parsed option arrays of list-like widgets from their raw widgetValues string.
     * Other widget types, and widgets whose raw string is blank after trimming, are left
     * unchanged.
     */
    public void setOptionValuesInArrayList(ArrayList<FormWidget> mFormWidgetList) {
        for (FormWidget formWidget : mFormWidgetList) {
            if (formWidget.getWidgetType().equals("DropDown") || formWidget.getWidgetType().equals("Radio") ||
                    formWidget.getWidgetType().equals("Checkbox") || formWidget.getWidgetType().equals("MiniHashTable") ||
                    formWidget.getWidgetType().equals("MiniHashTable2") || formWidget.getWidgetType().equals("MiniTagTable") ||
                    formWidget.getWidgetType().equals("AddList") || formWidget.getWidgetType().equals("CheckBoxTable")) {
                String option = formWidget.getWidgetValues();
                if (!TextUtils.isEmpty(option.trim())) {
                    ArrayList<String> options = new ArrayList<>();
                    ArrayList<String> columns = new ArrayList<>();
                    // With a "|", the text before it lists columns and the text after it lists
                    // options. "Qty,Price|Small,Large" gives columns [Qty, Price] and options
                    // [Small, Large]. Text after a second "|" is ignored.
                    String[] tempStrings = option.split("\\|");
                    if(tempStrings.length>1) {
                        for (String temp : tempStrings[1].split(",")) {
                            // Blank entries are dropped, but kept entries are not trimmed. "A, ,B"
                            // gives [A, B], while "A, B" gives [A, " B"].
                            if (!TextUtils.isEmpty(temp.trim())) {
                                options.add(temp);
                            }
                        }
                        // Options are set before columns. When the raw string has no "|",
                        // setColumnsValuesArray is not called, and any columns set earlier stay in
                        // place.
                        formWidget.setWidgetValuesArray(options);

                        for (String tempX : tempStrings[0].split(",")) {
                            if (!TextUtils.isEmpty(tempX.trim())) {
                                columns.add(tempX);
                            }
                        }
                        formWidget.setColumnsValuesArray(columns);
                    }else{
                        // Without a "|", the whole string is the option list, so "Yes,No" gives
                        // options [Yes, No].
                        for (String temp : option.split(",")) {
                            if (!TextUtils.isEmpty(temp.trim())) {
                                options.add(temp);
                            }
                        }
                        formWidget.setWidgetValuesArray(options);
                    }
                }
            }
        }
    }

    public boolean deleteSelfReportImageDetail(int verificationId) {
        return true;
    }


    /**
     * Returns true when the live template, holding the current widget list, serialises to the same
     * JSON as the copy last saved for this page. Gson writes a class's fields in the same order
     * every time, so any differing value, widget order, status or savedOnce flag makes the strings
     * differ.
     */
    public boolean isCurrentPageSaved() {
        FormTemplateResponse.FormTemplate prevTemplateBean = null;
        if (feedbackFormType == "AJIO_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
        } else if (feedbackFormType == "RVF_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
        } else if (feedbackFormType == "PLACE_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
        } else if (feedbackFormType == "LEAD_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
        } else if (feedbackFormType == "PLANNED_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
        } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
        } else if (feedbackFormType == "RESQ_DETAILS") {
            prevTemplateBean = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
        }

        // The saved widgets are run through setOptionValuesInArrayList, so their option and column
        // arrays are rebuilt from widgetValues before the comparison.
        ArrayList<FormWidget> templateWidgets = prevTemplateBean.getWidgets();
        setOptionValuesInArrayList(templateWidgets);
        prevTemplateBean.setWidgets(templateWidgets);
        // mTemplateBean is pointed at mFormWidgetList so that edits held in that list take part in
        // the comparison.
        mTemplateBean.setWidgets(mFormWidgetList);

        Gson gson = new Gson();
        String currentTemplateBean = gson.toJson(mTemplateBean);
        String prevTemplateBeanstr = gson.toJson(prevTemplateBean);
        return currentTemplateBean.equals(prevTemplateBeanstr);
    }

    /**
     * Shows an alert with the unsaved-exit text. The first listener dismisses the dialog and
     * closes the screen through backButtonClick; the second only dismisses. Both find the dialog
     * through the clicked view's tag and do nothing when that tag is not a Dialog.
     */
    public void showExitWarning() {
        AppUtil.errorDialog(context, context.getResources().getString(R.string.alert_title),
                context.getResources().getString(R.string.unsave_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                            backButtonClick();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                }, false);
    }

    /**
     * Reads the saved template for this page under form name, then formIndex, then
     * "_TEMPLATE_TEMP_<type>_DATA". The parameter shadows the field, so a caller can read another
     * type's template for the same form and page. An unlisted type returns null, and
     * FUEL_ADF_DETAILS maps to the suffix "_TEMPLATE_TEMP_FUELADF_DATA".
     */
    public FormTemplateResponse.FormTemplate getFormTemplateData(String feedbackFormType) {
        FormTemplateResponse.FormTemplate formTemplateData = null;
        if(feedbackFormType=="PLANNED_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLANNED_DATA");
        else if(feedbackFormType=="CHANNEL_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_CHANNEL_DATA");
        else if(feedbackFormType=="OFFICE_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_OFFICE_DATA");
        else if(feedbackFormType=="PLACE_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_PLACE_DATA");
        else if(feedbackFormType=="LOCATION_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LOCATION_DATA");
        else if(feedbackFormType=="BUILDING_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_BUILDING_DATA");
        else if(feedbackFormType=="LEAD_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_LEAD_DATA");
        else if(feedbackFormType=="JIOLINKLEAD_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
        else if(feedbackFormType=="FTTXLEAD_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
        else if(feedbackFormType=="ENTERPRISELEAD_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
        else if(feedbackFormType=="JIOPOI_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPOI_DATA");
        else if(feedbackFormType=="JIOPRIME_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOPRIME_DATA");
        else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
        else if(feedbackFormType=="AJIO_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_AJIO_DATA");
        else if(feedbackFormType=="RVF_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RVF_DATA");
        else if(feedbackFormType=="TRENDS_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_TRENDS_DATA");
        else if(feedbackFormType=="RESQ_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_RESQ_DATA");
        else if(feedbackFormType=="FUEL_ADF_DETAILS")
            formTemplateData = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FUELADF_DATA");
        return  formTemplateData;
    }

    /**
     * Reads the raw form-data string under the same page-less keys the raw form-data save method
     * writes. An unlisted type returns null.
     */
    public String getJioFormsData(String feedbackFormType) {
        String formTemplateData = null;
        if(feedbackFormType=="PLANNED_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_PLANNED_DATA");
        else if(feedbackFormType=="CHANNEL_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_CHANNEL_DATA");
        else if(feedbackFormType=="OFFICE_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_OFFICE_DATA");
        else if(feedbackFormType=="PLACE_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_PLACE_DATA");
        else if(feedbackFormType=="LOCATION_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_LOCATION_DATA");
        else if(feedbackFormType=="BUILDING_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_BUILDING_DATA");
        else if(feedbackFormType=="LEAD_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_LEAD_DATA");
        else if(feedbackFormType=="JIOLINKLEAD_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
        else if(feedbackFormType=="FTTXLEAD_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
        else if(feedbackFormType=="ENTERPRISELEAD_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
        else if(feedbackFormType=="JIOPOI_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOPOI_DATA");
        else if(feedbackFormType=="JIOPRIME_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_JIOPRIME_DATA");
        else if(feedbackFormType=="ENTERPRISEBUILDING_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
        else if(feedbackFormType=="AJIO_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_AJIO_DATA");
        else if(feedbackFormType=="RVF_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_RVF_DATA");
        else if(feedbackFormType=="TRENDS_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_TRENDS_DATA");
        else if(feedbackFormType=="RESQ_DETAILS")
            formTemplateData = SPref.getJioFormsData(formObj.getFormName() + "_TEMPLATE_TEMP_RESQ_DATA");
        return  formTemplateData;
    }

    /**
     * Finds rows matching image type, prmId and verificationId whose isCheckInOutCompleted is 0,
     * sets the flag to 1 and updates each row by its id. Returns false when no row matches;
     * otherwise it returns the result of the last row's update.
     */
    public boolean updateCheckInOutCompletedFlagImageTable(int imageType, int verificationId, String prmId) {
        String[] whereArgsImageUpload = {String.valueOf(imageType), prmId, String.valueOf(verificationId), "0"};
        boolean success = false;
        EngineController mEngine = EngineController.getInstance();
        ArrayList<BeatImage> beatBeans = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", whereArgsImageUpload);
        if (beatBeans != null && beatBeans.size() > 0) {
            ArrayList<Object> mBeatBeanTemp = new ArrayList<>();
            for (BeatImage beatBean : beatBeans) {
                String[] mWhereId = {String.valueOf(beatBean.getId())};
                // updateTable takes a list of beans, so each row is wrapped in a one-element list
                // that is cleared and refilled on every pass.
                mBeatBeanTemp.clear();
                beatBean.setIsCheckInOutCompleted(1);
                mBeatBeanTemp.add(beatBean);
                success = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, mBeatBeanTemp, "id=?", mWhereId);
            }
        }
        return success;
    }

    /**
     * Returns the first row for this image type, verification id and prmId whose imagePath differs
     * from the empty string and whose completed flag is already 1, as set by
     * updateCheckInOutCompletedFlagImageTable. Returns null when no row matches.
     */
    public BeatImage getSelfReportInImageBean(int verificationId, String prmId, int imageType){
        BeatImage mBeatBean = null;
        EngineController mEngine = EngineController.getInstance();
        // The values follow the placeholder order of the where clause below: type, path,
        // verification id, prmId, flag. This order differs from the one in
        // updateCheckInOutCompletedFlagImageTable.
        String[] whereArgsImageUpload = {String.valueOf(imageType), "", String.valueOf(verificationId), prmId, String.valueOf(1)};
        ArrayList<BeatImage> beatImages = mEngine.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?", whereArgsImageUpload);
        if (beatImages != null && beatImages.size() > 0) {
            mBeatBean = beatImages.get(0);
        }
        return mBeatBean;
    }

    /**
     * Queues an enterprise lead checkout as request 184 built from the PlannerStore. Nothing is
     * stored for a retry and no forced-attendance value is set. On any result other than 101 the
     * widgets are reset from this page's saved template, with no page-index exemption.
     */
    public int checkOutEnterpriseLeadSelfBeat(String commentX, double lat, double lng, BaseBean object, boolean isFollowUpRequired, String followUpDate, String leadStatus, String buildingLeadStatus, String leadType, String ornNo, String reasonLost, String buildingAddress, String name, String designation, String contactNumber) {
        PlannerStore store = (PlannerStore) object;
        CheckInOutRequest request = new CheckInOutRequest();
        request.setACTIONTYPE(2);
        request.setCHECKOUTLAT(lat);
        request.setCHECKOUTLON(lng);
        // The follow-up date is sent only when a follow-up is required; otherwise the flag is 0
        // and the date is an empty string.
        if(isFollowUpRequired) {
            request.setIsFollowUp(1);
            request.setFollowUpDate(followUpDate);
        }else{
            request.setIsFollowUp(0);
            request.setFollowUpDate("");
        }

        // An empty or null ORN number, and likewise an empty or null reason below, is sent as an
        // empty string rather than null.
        if (!TextUtils.isEmpty(ornNo)){
            request.setOrnNumber(ornNo);
        } else {
            request.setOrnNumber("");
        }

        if (!TextUtils.isEmpty(reasonLost)) {
            request.setReasonLost(reasonLost);
        } else {
            request.setReasonLost("");
        }

        // The full address falls back to "" when it is null or empty, since TextUtils.isEmpty
        // covers both.
        String address = "";
        if(!TextUtils.isEmpty(store.getFullAddress())) {
            address=store.getFullAddress();
        }
        request.setADDRESS(address);
        request.setBuildingAddress(buildingAddress);
        request.setAuthorizedPersonName(name);
        request.setAuthorizedPersonDesignation(designation);
        request.setAuthorizedPersonContact(contactNumber);
        // The building lead status field is always sent empty. When a building status is chosen,
        // it travels in leadStatus instead.
        request.setBuildingLeadStatus("");
        // Lead type "CA" sends leadStatus. Every other value, including "BA", sends
        // buildingLeadStatus.
        if (leadType.equals("CA")) {
            request.setLeadStatus(leadStatus);
        } else {
            request.setLeadStatus(buildingLeadStatus);
        }

        request.setLeadType(leadType);
        request.setCHECKOUTCOMMENT(commentX);
        int dist = distanceCheck(new LatLng(store.getLatitude(),store.getLongitude()));
        // The inside-radius threshold is looked up with report type 14. The flag is sent as 1 or
        // 0, so dist 30 against a threshold of 50 gives 1.
        int minimumDefaultDistanceFromReportedLocation = AppUtil.getMinimumInsideRadius(14,"","");
        if(dist<=minimumDefaultDistanceFromReportedLocation){
            request.setCHECKOUTISINSIDERADIUS(1);
        }else{
            request.setCHECKOUTISINSIDERADIUS(0);
        }
        request.setCHECKOUTDISTANCE(dist);
        request.setPROSPECTID(store.getPartnerPrmId());
        request.setREPORTID(store.getReportId());
        int result = baseEngObj.addEngineRequest(184, request);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress),false);
        // Any result other than 101 resets the widgets from this page's saved template; page index
        // 1 is not exempt here.
        if(result!= 101) {
            FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
            mFormWidgetList.clear();
            mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

    /**
     * Queues an FTTX lead checkout as request 160 with forced attendance 0, after copying every
     * argument into the same-named fields so checkOutFttxLeadSelfBeatWithPreviousData can resend
     * it. The parameters shadow those fields, so the bare names in the body refer to the
     * arguments.
     */
    public int checkOutFttxLeadSelfBeat(String dataX, double latX, double lngX, BaseBean objectX, boolean isFollowUpRequiredX, String followUpDateX, String leadStatusX, String buildingLeadStatusX, String leadTypeX, String ornNoX, String reasonLostX, String buildingAddressX, String nameX, String designationX, String contactNumberX) {
        this.dataX = dataX;
        this.latX = latX;
        this.lngX = lngX;
        this.objectX = objectX;
        this.isFollowUpRequiredX = isFollowUpRequiredX;
        this.followUpDateX = followUpDateX;
        this.leadStatusX = leadStatusX;
        this.buildingLeadStatusX = buildingLeadStatusX;
        this.leadTypeX = leadTypeX;
        this.ornNoX = ornNoX;
        this.reasonLostX = reasonLostX;
        this.buildingAddressX = buildingAddressX;
        this.nameX = nameX;
        this.designationX = designationX;
        this.contactNumberX = contactNumberX;
        PlannerStore store = (PlannerStore) objectX;
        CheckInOutRequest request = new CheckInOutRequest();
        // Unlike the enterprise variant, this request also carries the last call id and status and
        // the store's own coordinates.
        request.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        request.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        request.setACTIONTYPE(2);
        request.setStoreLat(store.getLatitude());
        request.setStoreLon(store.getLongitude());
        request.setCHECKOUTLAT(latX);
        request.setCHECKOUTLON(lngX);
        if(isFollowUpRequiredX) {
            request.setIsFollowUp(1);
            request.setFollowUpDate(followUpDateX);
        }else{
            request.setIsFollowUp(0);
            request.setFollowUpDate("");
        }

        if (!TextUtils.isEmpty(ornNoX)){
            request.setOrnNumber(ornNoX);
        } else {
            request.setOrnNumber("");
        }

        if (!TextUtils.isEmpty(reasonLostX)) {
            request.setReasonLost(reasonLostX);
        } else {
            request.setReasonLost("");
        }

        String address = "";
        if(!TextUtils.isEmpty(store.getFullAddress())) {
            address=store.getFullAddress();
        }
        request.setADDRESS(address);
        request.setBuildingAddress(buildingAddressX);
        request.setAuthorizedPersonName(nameX);
        request.setAuthorizedPersonDesignation(designationX);
        request.setAuthorizedPersonContact(contactNumberX);
        request.setBuildingLeadStatus("");
        // Three-way choice: "CA" sends leadStatusX, "BA" sends buildingLeadStatusX, and any other
        // lead type falls back to leadStatusX.
        if (leadTypeX.equals("CA")) {
            request.setLeadStatus(leadStatusX);
        } else if (leadTypeX.equals("BA")) {
            request.setLeadStatus(buildingLeadStatusX);
        } else {
            request.setLeadStatus(leadStatusX);
        }

        request.setLeadType(leadTypeX);
        request.setCHECKOUTCOMMENT(dataX);
        int dist = distanceCheck(new LatLng(store.getLatitude(),store.getLongitude()));
        // The inside-radius threshold is looked up with report type 9, the same number
        // checkOutSelfBeat uses for FTTXLEAD_DETAILS.
        int minimumDefaultDistanceFromReportedLocation = AppUtil.getMinimumInsideRadius(9,"","");
        if(dist<=minimumDefaultDistanceFromReportedLocation){
            request.setCHECKOUTISINSIDERADIUS(1);
        }else{
            request.setCHECKOUTISINSIDERADIUS(0);
        }
        request.setCHECKOUTDISTANCE(dist);
        request.setPROSPECTID(store.getPartnerPrmId());
        request.setREPORTID(store.getReportId());
        request.setForceAttendance(0);
        int result = baseEngObj.addEngineRequest(160, request);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress),false);
        // Failure reset without a page-index exemption, reading the FTTX lead template saved for
        // this page.
        if(result!= 101) {
            FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
            mFormWidgetList.clear();
            mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

    // Resends the last FTTX lead checkout with the stored data and forced attendance
    public int checkOutFttxLeadSelfBeatWithPreviousData() {
        // Everything except forced attendance, the recomputed distance and the SPref values comes
        // from fields saved earlier. objectX, latX, lngX and dataX are also written by
        // checkOutSelfBeat, so whichever checkout ran last supplies them, and objectX must hold a
        // PlannerStore.
        PlannerStore store = (PlannerStore) this.objectX;
        CheckInOutRequest request = new CheckInOutRequest();
        request.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        request.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        request.setACTIONTYPE(2);
        request.setStoreLat(store.getLatitude());
        request.setStoreLon(store.getLongitude());
        request.setCHECKOUTLAT(latX);
        request.setCHECKOUTLON(lngX);
        if(isFollowUpRequiredX) {
            request.setIsFollowUp(1);
            request.setFollowUpDate(followUpDateX);
        }else{
            request.setIsFollowUp(0);
            request.setFollowUpDate("");
        }

        if (!TextUtils.isEmpty(ornNoX)){
            request.setOrnNumber(ornNoX);
        } else {
            request.setOrnNumber("");
        }

        if (!TextUtils.isEmpty(reasonLostX)) {
            request.setReasonLost(reasonLostX);
        } else {
            request.setReasonLost("");
        }

        String address = "";
        if(!TextUtils.isEmpty(store.getFullAddress())) {
            address=store.getFullAddress();
        }
        request.setADDRESS(address);
        request.setBuildingAddress(buildingAddressX);
        request.setAuthorizedPersonName(nameX);
        request.setAuthorizedPersonDesignation(designationX);
        request.setAuthorizedPersonContact(contactNumberX);
        request.setBuildingLeadStatus("");
        if (leadTypeX.equals("CA")) {
            request.setLeadStatus(leadStatusX);
        } else if (leadTypeX.equals("BA")) {
            request.setLeadStatus(buildingLeadStatusX);
        } else {
            request.setLeadStatus(leadStatusX);
        }

        request.setLeadType(leadTypeX);
        request.setCHECKOUTCOMMENT(dataX);
        int dist = distanceCheck(new LatLng(store.getLatitude(),store.getLongitude()));
        int minimumDefaultDistanceFromReportedLocation = AppUtil.getMinimumInsideRadius(9,"","");
        if(dist<=minimumDefaultDistanceFromReportedLocation){
            request.setCHECKOUTISINSIDERADIUS(1);
        }else{
            request.setCHECKOUTISINSIDERADIUS(0);
        }
        request.setCHECKOUTDISTANCE(dist);
        request.setPROSPECTID(store.getPartnerPrmId());
        request.setREPORTID(store.getReportId());
        // Forced attendance 1 is what sets this resend apart from the first FTTX lead checkout.
        request.setForceAttendance(1);
        int result = baseEngObj.addEngineRequest(160, request);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress),false);
        if(result!= 101) {
            FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
            mFormWidgetList.clear();
            mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

    /**
     * Same shape as the enterprise variant, but it uses CheckInOutRequest2, request 171 and the
     * threshold for report type 17. The local objectX shadows the field, so nothing is stored and
     * no retry method reads this call's values.
     */
    public int checkOutJioLinkLeadSelfBeat(String commentX, double lat, double lng, BaseBean object, boolean isFollowUpRequired, String followUpDate, String leadStatus, String buildingLeadStatus, String leadType, String ornNo, String reasonLost, String buildingAddress, String name, String designation, String contactNumber) {
        PlannerStore objectX =(PlannerStore) object;
        String checkOutCommentX=commentX;
        CheckInOutRequest2 request = new CheckInOutRequest2();
        request.setACTIONTYPE(2);
        request.setCHECKOUTLAT(lat);
        request.setCHECKOUTLON(lng);
        // The ternary sets the follow-up flag directly, and the date goes out only when a
        // follow-up is required.
        request.setIsFollowUp(isFollowUpRequired?1:0);
        if(isFollowUpRequired) {
            request.setFollowUpDate(followUpDate);
        }else{
            request.setFollowUpDate("");
        }

        if (!TextUtils.isEmpty(ornNo)){
            request.setOrnNumber(ornNo);
        } else {
            request.setOrnNumber("");
        }

        if (!TextUtils.isEmpty(reasonLost)) {
            request.setReasonLost(reasonLost);
        } else {
            request.setReasonLost("");
        }

        String address = "";
        if(!TextUtils.isEmpty(objectX.getFullAddress())) {
            address=objectX.getFullAddress();
        }
        request.setADDRESS(address);
        request.setBuildingAddress(buildingAddress);
        request.setAuthorizedPersonName(name);
        request.setAuthorizedPersonDesignation(designation);
        request.setAuthorizedPersonContact(contactNumber);
        request.setBuildingLeadStatus("");
        if (leadType.equals ("CA")) {
            request.setLeadStatus(leadStatus);
        } else {
            request.setLeadStatus(buildingLeadStatus);
        }

        request.setLeadType(leadType);
        request.setCHECKOUTCOMMENT(checkOutCommentX);
        int dist = distanceCheck(new LatLng(objectX.getLatitude(),objectX.getLongitude()));
        int minimumDefaultDistanceFromReportedLocation = AppUtil.getMinimumInsideRadius(17,"","");
        if(dist<=minimumDefaultDistanceFromReportedLocation){
            request.setCHECKOUTISINSIDERADIUS(1);
        }else{
            request.setCHECKOUTISINSIDERADIUS(0);
        }
        request.setCHECKOUTDISTANCE(dist);
        request.setPROSPECTID(objectX.getPartnerPrmId());
        request.setREPORTID(objectX.getReportId());
        int result = baseEngObj.addEngineRequest(171, request);
        ((BaseActivity) context).checkResponse(result, context.getString(R.string.check_out_progress),false);
        // Any result other than 101 resets the widgets from this page's saved template, with no
        // page-index exemption.
        if(result!= 101) {
            // let's reset and fetch template from the spref whenever req is returned with an error
            FormTemplateResponse.FormTemplate formTemplateTemp = SPref.getFormTemplateTempData(formObj.getFormName() + formIndex + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
            mFormWidgetList.clear();
            mFormWidgetList.addAll(formTemplateTemp.getWidgets());
            mTemplateBean.setWidgets(mFormWidgetList);
        }
        return result;
    }

}
