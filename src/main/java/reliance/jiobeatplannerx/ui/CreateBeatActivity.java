/*
 * Drives a create-beat screen split into three breadcrumb steps (basic beat details, adding POB,
 * allocating a trackee), with one step's container shown at a time. onCreate inflates the layout,
 * then initUI finds views and attaches listeners, setTypeFace styles the text, and
 * showBreadCrumLayout opens the basic step. Taps on the three pencil icons go through one shared
 * click listener, either to a minutes spinner or to chained date and time pickers that write
 * formatted text into the matching value fields. The spinner is built lazily on first use and kept
 * in a field so later taps reopen the same one. Its selections come back through the activity's
 * own OnItemSelectedListener methods.
 */
package reliance.jiobeatplannerx.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.util.AppUtil;

public class CreateBeatActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    private final String TAG = CreateBeatActivity.class.getSimpleName();
    /**
     * Step ids passed to showBreadCrumLayout; any other value matches no case there and leaves the
     * screen unchanged.
     */
    private final int BEAT_BASIC  = 1;
    private final int ADD_POB  = 2;
    private final int ALLOCATE_TRACKEE  = 3;
    private LinearLayout mBackButtonContainerLL;
    private CheckedTextView retailer_verification_ctv;
    /**
     * Null until the first time-to-spend tap; showTimeToSpendDialog uses that null check to build
     * the adapter only once.
     */
    private Spinner timeToSpendSpinner;

    /**
     * Pencil icons beside the time-to-spend, start and end fields; initUI routes each one's click
     * to mOnClickListener.
     */
    TextView time_to_spend_icon_edit;
    TextView start_time_icon_edit;
    TextView end_time_icon_edit;

    TextView headerTitle,gcmMsg;
    ImageView backBtn;
    NavigationMenu.NavigationItem navigationItem;
    /*****************************************************************************
     * Custom methods
     ******************************************************************************/
    private void initUI() {
        headerTitle = (TextView) findViewById(R.id.header_title);
        gcmMsg = (TextView) findViewById(R.id.tv_gcm_messages);
        // Hidden here, and nothing in this activity shows it again.
        gcmMsg.setVisibility(View.GONE);
        mBackButtonContainerLL = (LinearLayout) findViewById(R.id.backbtnContainerLL);
        backBtn = (ImageView) findViewById(R.id.backbtn);
        // mOnClickListener is set by a field initializer, so it already exists when onCreate
        // reaches this call.
        findViewById(R.id.button_next).setOnClickListener(mOnClickListener);
        // One pencil bitmap, tinted with the given hex colour string, is wrapped in a single
        // drawable and used as the background of all three edit icons below.
        Bitmap menuIcon = AppUtil.getIcoMoonMenuIcon(this, getString(R.string.icon_pencil), "#" + "26b67b");
        BitmapDrawable menuDrawable = new BitmapDrawable(getResources(), menuIcon);
        time_to_spend_icon_edit = (TextView) findViewById(R.id.time_to_spend_icon_edit);
        time_to_spend_icon_edit.setBackground(menuDrawable);
        time_to_spend_icon_edit.setOnClickListener(mOnClickListener);
        start_time_icon_edit = (TextView) findViewById(R.id.start_time_icon_edit);
        start_time_icon_edit.setBackground(menuDrawable);
        start_time_icon_edit.setOnClickListener(mOnClickListener);
        end_time_icon_edit = (TextView) findViewById(R.id.end_time_icon_edit);
        end_time_icon_edit.setBackground(menuDrawable);
        end_time_icon_edit.setOnClickListener(mOnClickListener);

        headerTitle.setText(getResources().getString(R.string.create_beat));
        headerTitle.setTypeface(cnnSansBold);
        headerTitle.setTextSize(22);
        // The back container and the arrow inside it both close the activity, so a tap on either
        // area works.
        mBackButtonContainerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        retailer_verification_ctv = (CheckedTextView) findViewById(R.id.retailer_verification_ctv);
        // CheckedTextView does not flip its own checked state on click, so this listener toggles
        // it by hand on each tap.
        retailer_verification_ctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retailer_verification_ctv.isChecked()){
                    retailer_verification_ctv.setChecked(false);
                }else{
                    retailer_verification_ctv.setChecked(true);
                }
            }
        });
    }

    /**
     * Gives labels and buttons the bold typeface, and the value fields and weekday boxes the thin
     * one; every view is looked up again by id, so this must run after setContentView.
     */
    private void setTypeFace() {
        ((Button) findViewById(R.id.beat_basic_button)).setTypeface(cnnSansBold);
        ((Button) findViewById(R.id.add_pob_button)).setTypeface(cnnSansBold);
        ((Button) findViewById(R.id.allocation_button)).setTypeface(cnnSansBold);

        ((TextView) findViewById(R.id.beat_name_label)).setTypeface(cnnSansBold);
        ((TextView) findViewById(R.id.beat_name_et)).setTypeface(cnnSansThin);
        ((TextView) findViewById(R.id.time_to_spend_label)).setTypeface(cnnSansBold);
        ((TextView) findViewById(R.id.time_to_spend_value)).setTypeface(cnnSansThin);
        ((TextView) findViewById(R.id.start_time_label)).setTypeface(cnnSansBold);
        ((TextView) findViewById(R.id.start_time_value)).setTypeface(cnnSansThin);
        ((TextView) findViewById(R.id.end_time_label)).setTypeface(cnnSansBold);
        ((TextView) findViewById(R.id.end_time_value)).setTypeface(cnnSansThin);
        ((TextView) findViewById(R.id.retailer_verification_ctv)).setTypeface(cnnSansBold);
        ((TextView) findViewById(R.id.recurrence_label)).setTypeface(cnnSansBold);
        ((CheckBox) findViewById(R.id.checkBoxMon)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxTue)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxWed)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxThu)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxFri)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxSat)).setTypeface(cnnSansThin);
        ((CheckBox) findViewById(R.id.checkBoxSun)).setTypeface(cnnSansThin);

        ((Button) findViewById(R.id.button_next)).setTypeface(cnnSansBold);
    }

    /**
     * Shows one step container, hides the other two, then paints that step's breadcrumb button
     * green with white text and the other two white with black text. For example, ADD_POB shows
     * add_pob_container_rl, hides the basic and trackee containers, and highlights only
     * add_pob_button. Values other than the three step ids match no case and change nothing.
     */
    private void showBreadCrumLayout(int type) {
        switch (type) {
            case BEAT_BASIC:
                findViewById(R.id.beat_basic_container_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.add_pob_container_rl).setVisibility(View.GONE);
                findViewById(R.id.allocate_trackee_container_rl).setVisibility(View.GONE);

                findViewById(R.id.beat_basic_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_green_bg));
                ((Button) findViewById(R.id.beat_basic_button)).setTextColor(Color.WHITE);

                findViewById(R.id.add_pob_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.add_pob_button)).setTextColor(Color.BLACK);

                findViewById(R.id.allocation_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.allocation_button)).setTextColor(Color.BLACK);
                break;
            case ADD_POB:
                findViewById(R.id.beat_basic_container_rl).setVisibility(View.GONE);
                findViewById(R.id.add_pob_container_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.allocate_trackee_container_rl).setVisibility(View.GONE);

                findViewById(R.id.beat_basic_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.beat_basic_button)).setTextColor(Color.BLACK);

                findViewById(R.id.add_pob_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_green_bg));
                ((Button) findViewById(R.id.add_pob_button)).setTextColor(Color.WHITE);

                findViewById(R.id.allocation_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.allocation_button)).setTextColor(Color.BLACK);
                break;
            case ALLOCATE_TRACKEE:
                findViewById(R.id.beat_basic_container_rl).setVisibility(View.GONE);
                findViewById(R.id.add_pob_container_rl).setVisibility(View.GONE);
                findViewById(R.id.allocate_trackee_container_rl).setVisibility(View.VISIBLE);

                findViewById(R.id.beat_basic_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.beat_basic_button)).setTextColor(Color.BLACK);

                findViewById(R.id.add_pob_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_white_bg));
                ((Button) findViewById(R.id.add_pob_button)).setTextColor(Color.BLACK);

                findViewById(R.id.allocation_button).setBackground(getResources().getDrawable(R.drawable.rounded_button_green_bg));
                ((Button) findViewById(R.id.allocation_button)).setTextColor(Color.WHITE);
                break;
        }
    }
    /******************************************************************************
     * Listeners
     ******************************************************************************/
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches by view id; the ids here are the ones initUI registered this listener on,
            // and any other id falls through with no effect.
            switch (view.getId()) {
                case R.id.button_next:
                    handleNextButtonClick();
                    // The step switch comes after handleNextButtonClick, so whatever that call
                    // does finishes before the POB step opens.
                    showBreadCrumLayout(ADD_POB);
                    break;
                case R.id.time_to_spend_icon_edit:
                    showTimeToSpendDialog();
                    break;
                case R.id.start_time_icon_edit:
                    showStartDateTimeSelectionDialog();
                    break;
                case R.id.end_time_icon_edit:
                    showEndDateTimeSelectionDialog();
                    break;
            }
        }
    };

    /**
     * Opens a date picker starting at today. Once a date is chosen, it writes that date with a
     * clock time into end_time_value and opens a time picker, and a chosen time then replaces only
     * the time part. If the time picker is dismissed, the date stays in the field with the time
     * taken when this dialog opened.
     */
    private void showEndDateTimeSelectionDialog() {
        final TextView end_date = (TextView) findViewById(R.id.end_time_value);
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                String day, month;
                if (dayOfMonth < 10)
                    day = "0" + dayOfMonth;
                else
                    day = String.valueOf(dayOfMonth);
                // DatePicker months are zero-based, so one is added before padding; monthOfYear 2
                // becomes "03" and monthOfYear 11 becomes "12".
                if (monthOfYear + 1 < 10) {
                    monthOfYear = monthOfYear + 1;
                    month = "0" + monthOfYear;
                } else
                    month = String.valueOf(monthOfYear + 1);
                // Hour and minute come from the calendar created when the dialog opened, not from
                // the moment the date was set.
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minutes = c.get(Calendar.MINUTE);

                String hourStr, minuteStr, session;
                if (hour < 10)
                    hourStr = "0" + hour;
                else
                    hourStr = String.valueOf(hour);
                if (minutes < 10)
                    minuteStr = "0" + minutes;
                else
                    minuteStr = String.valueOf(minutes);

                // Hours 12 to 23 give PM and 0 to 11 give AM; for hour 9 and minute 5 the time
                // part reads "09:05 AM".
                if (hour > 11)
                    session = "PM";
                else
                    session = "AM";

                // Day and month are padded to two digits and the year has four, so the date part
                // is ten characters, which the substring in onTimeSet relies on.
                final String selectedDate = day + "-" + month + "-" + year + " " + hourStr + ":" + minuteStr + " " + session;
                end_date.setText(selectedDate);

                // Opens at the same hour and minute used above, in 12-hour mode because the last
                // argument is false, and reuses selectedDate for its date prefix.
                TimePickerDialog timePicker = new TimePickerDialog(CreateBeatActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String hour, minute, session;
                        if (selectedHour < 10)
                            hour = "0" + selectedHour;
                        else
                            hour = String.valueOf(selectedHour);
                        if (selectedMinute < 10)
                            minute = "0" + selectedMinute;
                        else
                            minute = String.valueOf(selectedMinute);

                        if (selectedHour > 11)
                            session = "PM";
                        else
                            session = "AM";

                        // Keeps the ten-character date prefix of selectedDate and appends the
                        // newly picked time, dropping the earlier time text.
                        String time = selectedDate.substring(0, 10) + " " + hour + ":" + minute + " " + session;
                        end_date.setText(time);
                    }
                }, hour, minutes, false);
                timePicker.show();
            }
        }, year, month, day);
        // The minimum is one second before now, so days before today cannot be picked while today
        // stays in range.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Same date-then-time flow and formatting as showEndDateTimeSelectionDialog, but the result is
     * written into start_time_value.
     */
    private void showStartDateTimeSelectionDialog() {
        final TextView start_date = (TextView) findViewById(R.id.start_time_value);
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                String day, month;
                if (dayOfMonth < 10)
                    day = "0" + dayOfMonth;
                else
                    day = String.valueOf(dayOfMonth);
                // Same zero-based month shift as in the end picker: monthOfYear 0 becomes "01".
                if (monthOfYear + 1 < 10) {
                    monthOfYear = monthOfYear + 1;
                    month = "0" + monthOfYear;
                } else
                    month = String.valueOf(monthOfYear + 1);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minutes = c.get(Calendar.MINUTE);

                String hourStr, minuteStr, session;
                if (hour < 10)
                    hourStr = "0" + hour;
                else
                    hourStr = String.valueOf(hour);
                if (minutes < 10)
                    minuteStr = "0" + minutes;
                else
                    minuteStr = String.valueOf(minutes);

                if (hour > 11)
                    session = "PM";
                else
                    session = "AM";

                // The ten-character date prefix again makes the substring in onTimeSet below line
                // up with the date part.
                final String selectedDate = day + "-" + month + "-" + year + " " + hourStr + ":" + minuteStr + " " + session;
                start_date.setText(selectedDate);

                TimePickerDialog timePicker = new TimePickerDialog(CreateBeatActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String hour, minute, session;
                        if (selectedHour < 10)
                            hour = "0" + selectedHour;
                        else
                            hour = String.valueOf(selectedHour);
                        if (selectedMinute < 10)
                            minute = "0" + selectedMinute;
                        else
                            minute = String.valueOf(selectedMinute);

                        if (selectedHour > 11)
                            session = "PM";
                        else
                            session = "AM";

                        // Replaces everything after the fixed ten-character date prefix with the
                        // newly picked time.
                        String time = selectedDate.substring(0, 10) + " " + hour + ":" + minute + " " + session;
                        start_date.setText(time);
                    }
                }, hour, minutes, false);
                timePicker.show();
            }
        }, year, month, day);
        // Same one-second-before-now minimum as the end picker, so both fields start no earlier
        // than today.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * On the first call it finds the spinner and fills it with the strings "1" to "999", since the
     * loop stops before 1000. It then selects the first item, sets the prompt, registers this
     * activity as listener and opens the list. Later calls only reopen the list.
     */
    private void showTimeToSpendDialog() {
        if (timeToSpendSpinner == null) {
            timeToSpendSpinner = (Spinner) findViewById(R.id.time_to_spend_spinner);
            List<String> categories = new ArrayList<String>();
            for (int i = 1; i < 1000; i++) {
                categories.add(String.valueOf(i));
            }
            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

            // Drop down layout style
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            timeToSpendSpinner.setAdapter(dataAdapter);
            timeToSpendSpinner.setSelected(false);
            timeToSpendSpinner.setSelection(0, true);
            timeToSpendSpinner.setPrompt("Time to spend (In minutes)");
            timeToSpendSpinner.setOnItemSelectedListener(this);
            // performClick opens the spinner's list as if the user had tapped it, so the pencil
            // icon acts as the spinner's trigger.
            timeToSpendSpinner.performClick();
        } else {
            timeToSpendSpinner.performClick();
        }
    }
    /*****************************************************************************
     * Activity Methods
     ******************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initUI and setTypeFace, since both look up views in this
        // layout; the basic step is shown last so the screen opens on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createbeat);
        initUI();
        setTypeFace();
        showBreadCrumLayout(BEAT_BASIC);
    }
    /*****************************************************************************
     * Implemented interface Methods
     ******************************************************************************/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is the minutes string from the adapter, so picking position 0 writes
        // "1" into time_to_spend_value.
        String item = parent.getSelectedItem().toString();
        TextView time_to_spend_value = (TextView) findViewById(R.id.time_to_spend_value);
        time_to_spend_value.setText(item);
    }

    /**
     * Runs on each next tap just before the screen switches to the POB step; its body is empty, so
     * the switch happens with no other work.
     */
    private void handleNextButtonClick() {

    }

    /**
     * Required by OnItemSelectedListener; it leaves the last written value in time_to_spend_value
     * unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
