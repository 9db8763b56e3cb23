/*
 * Draws a month grid of 42 day cells, found by numeric view tags, and lets callers colour and
 * label single days. refreshCalendar stores the given Calendar as the displayed month and rebuilds
 * the title, the weekday header and every cell. The cell for a date is found by adding its day of
 * month to the number of leading cells before day 1 of its month. Expanded mode moves by month
 * offsets counted from today, while shrink mode hides the grid and steps currentCalendar one day
 * at a time; both report each move to the navigation listener. The constructor must finish outside
 * edit mode before any other method runs, since the others read the inflated view, locale and
 * currentCalendar.
 */
package reliance.jiobeatplannerx.views.customcalender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.CalendarDataResponse;
import reliance.jiobeatplannerx.beans.network.CalendarResponse;
import reliance.jiobeatplannerx.interfaces.CalendarNavigationListener;
import reliance.jiobeatplannerx.util.AppUtil;
import utils.CalendarUtils;

/**
 * Main calendar view.
 */
public class CustomCalendarView extends LinearLayout {

    private Context mContext;
    private Calendar currentCalendar;
    private Locale locale;
    /**
     * Handed to DayView.bind for every cell when the grid is rebuilt; stays null until
     * setDecorators is called.
     */
    private List<Object> decorators = null;
    /**
     * Only stored and returned through its setter and getter here; no cell drawing reads it.
     */
    private List<Object> decoratorsTV = null;
    /**
     * Set by markDayAsSelectedDay when a day cell is clicked.
     */
    private Date lastSelectedDay;
    /**
     * Only Calendar.SUNDAY gives a Sunday-first layout; any other value makes getMonthOffset and
     * getWeekIndex lay weeks out Monday-first.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarListener calendarListener;
    /**
     * Tag prefixes: the layout carries each with a numeric suffix, 1 to 7 for weekday labels and 1
     * to 42 for the cell parts, so prefix plus index finds the view.
     */
    private static final String DAY_OF_WEEK = "dayOfWeek";
    private static final String DAY_OF_MONTH_CONTAINER = "dayOfMonthContainer";
    private static final String DAY_OF_MONTH_TEXT = "dayOfMonthText";
    private static final String DAY_OF_MONTH_TEXTTV = "dayOfMonthTextTV";
    private static final String HOURS_INDICATOR_TEXTTV = "hoursIndicatorTV";
    private View view;
    private LinearLayout daysContainer;
    View weekLayout;
    TextView dateTitle;

    /**
     * Months away from today's month; expanded navigation and showExpandedView() add it to the
     * current date rather than to the month on screen.
     */
    private int currentMonthIndex = 0;
    private int currentDayIndex = 0;
    /**
     * Mode codes taken by setCurrentViewType and passed to the navigation listener; 1 hides the
     * grid and shows one day, 2 shows the month grid.
     */
    public static int SHRINKVIEW = 1, EXPANDEDVIEW = 2;
    private ImageView previousMonthButton;
    private ImageView nextMonthButton;
    /**
     * When true, days of adjacent months stay visible in the grid, except for a sixth row that
     * lies wholly in the next month.
     */
    private boolean isOverflowDateVisible = true;
    private int currentViewType = EXPANDEDVIEW;
    private Typeface customTypeface;
    /**
     * Both arrow handlers call this directly, so setNavListener must run before either arrow is
     * clicked.
     */
    CalendarNavigationListener mListener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // In the layout editor nothing is inflated or set up, so the view stays empty there.
        if(isInEditMode()) return;
        getAttributes(attrs);
        initializeCalendar();
    }

    /**
     * Locates the cell from the date's own month layout, then restores the white background and
     * dark text and redecorates it; the date is expected to lie in the displayed month.
     */
    private void clearDayOfTheMonthStyle(Date date) {
        if (date != null) {
            Calendar calendar = getTodaysCalendar();
            calendar.setFirstDayOfWeek(getFirstDayOfWeek());
            calendar.setTime(date);
            View dayOfMonthContainer = getDayOfMonthFullLayout(calendar);
            DayView dayOfMonthText = getDayOfMonthText(calendar);

            dayOfMonthContainer.setBackgroundColor(getResources().getColor(R.color.white_text_color));
            dayOfMonthText.setTextColor(getResources().getColor(R.color.dark_text_color));
            dayOfMonthText.decorate();
        }
    }

    private void getAttributes(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CustomCalendarView, 0, 0);
        a.recycle();
    }

    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    public int getCurrentMonth(){
        return currentCalendar.get(Calendar.MONTH);
    }

    /**
     * Example: a month whose day 1 is a Tuesday has offset 2 when Sunday-first, so day 15 maps to
     * cell 17; with Monday first the offset is 1 and day 15 maps to cell 16.
     */
    private int getDayIndexByDate(Calendar currentCalendar) {
        int monthOffset = this.getMonthOffset(currentCalendar);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        return currentDay + monthOffset;
    }

    /**
     * Clears the cell that shows the date in the grid now on screen, counted from the displayed
     * month. Does nothing when the date is not shown.
     */
    private void clearDisplayedCell(Date date) {
        Calendar first = (Calendar) currentCalendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day = toCalendar(date);
        // Month distance from the displayed month to the date; for example, December of the
        // previous year seen from a January grid gives -12 + 11 = -1.
        int months = (day.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - first.get(Calendar.MONTH);
        int index = getMonthOffset(first) + day.get(Calendar.DAY_OF_MONTH);
        // A previous-month day sits in the leading cells, so its own month length is taken off.
        // Example: offset 3, day 30 of a 30-day month gives 3 + 30 - 30 = cell 3. Earlier days
        // fall to zero or below and match no tag.
        if (months == -1) {
            index -= day.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (months == 1) {
            // A next-month day follows the displayed month's last day. Example: offset 3 in a
            // 30-day month makes day 2 of the next month cell 3 + 2 + 30 = 35. Indexes past 42
            // match no tag.
            index += first.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (months != 0) {
            return;
        }
        // The container lookup guards the casts below: a missing index means the date is not in
        // the grid, so nothing is touched.
        View container = view.findViewWithTag(DAY_OF_MONTH_CONTAINER + index);
        if (container == null) {
            return;
        }
        ((TextView) view.findViewWithTag(DAY_OF_MONTH_TEXTTV + index)).setText("");
        view.findViewWithTag(HOURS_INDICATOR_TEXTTV + index).setVisibility(View.GONE);
        container.setBackgroundColor(getResources().getColor(R.color.white_text_color));
    }

    private View getDayOfMonthFullLayout(Calendar currentCalendar) {
        return getView(DAY_OF_MONTH_CONTAINER, currentCalendar);
    }

    private DayView getDayOfMonthText(Calendar currentCalendar) {
        return (DayView) getView(DAY_OF_MONTH_TEXT, currentCalendar);
    }

    /**
     * Every call also restyles the indicator as a red 10-size icon glyph in the icon typeface.
     * Callers then set its visibility or leave it as it was.
     */
    private TextView getHoursIndicatorTVForDay(Calendar currentCalendar) {
        TextView dayView = (TextView) getView(HOURS_INDICATOR_TEXTTV, currentCalendar);
        dayView.setText(mContext.getString(R.string.icon_start));
        dayView.setTextColor(Color.RED);
        dayView.setTextSize(10);
        dayView.setTypeface(AppUtil.getIcomoonTypeface(mContext));
        return dayView;
    }



    /**
     * The cell is found from the date's own month layout, so a date outside the displayed month
     * can land on the wrong cell or on none.
     */
    public TextView getDayOfMonthSubText(Calendar currentCalendar) {
        return (TextView) getView(DAY_OF_MONTH_TEXTTV, currentCalendar);
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Returns how many cells precede day 1: with Sunday first this is DAY_OF_WEEK minus 1 (0 to
     * 6). Otherwise a Sunday start gives 6 and any other day gives DAY_OF_WEEK minus 2, so a
     * Tuesday gives 1.
     */
    private int getMonthOffset(Calendar date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(getFirstDayOfWeek());
        calendar.setTime(date.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (firstDayOfWeek == Calendar.SUNDAY) {
            return dayOfWeek - 1;
        } else {
            if (dayOfWeek == Calendar.SUNDAY) {
                return 6;
            } else {
                return dayOfWeek - 2;
            }
        }
    }

    /**
     * Current time in the configuration locale, with this view's first day of week applied.
     */
    private Calendar getTodaysCalendar() {
        Calendar cal = Calendar.getInstance(mContext.getResources().getConfiguration().locale);
        int firstDayOfWeek = getFirstDayOfWeek();
        cal.setFirstDayOfWeek(firstDayOfWeek);

        return cal;
    }


    /**
     * Tag is prefix plus getDayIndexByDate, so the result is null when the computed index has no
     * matching view.
     */
    private View getView(String prefix, Calendar currentCalendar) {
        int dayIndex = getDayIndexByDate(currentCalendar);
        return view.findViewWithTag(prefix + dayIndex);
    }

    /**
     * Maps a Calendar weekday (SUNDAY = 1 to SATURDAY = 7) to a 1-based column. With Sunday first
     * it is unchanged; otherwise Sunday moves to column 7 and Monday to column 1.
     */
    private int getWeekIndex(int index, Calendar currentCalendar) {
        int firstDayOfWeek = currentCalendar.getFirstDayOfWeek();
        if (firstDayOfWeek == Calendar.SUNDAY) {
            return index;
        } else {
            if (index == Calendar.SUNDAY) {
                return 7;
            } else {
                return index - 1;
            }
        }
    }

    /**
     * Inflates the layout into this view, wires both arrows and then draws today's month
     * Sunday-first; everything else relies on the fields set here.
     */
    private void initializeCalendar() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.custom_calendar_layout, this, true);
        daysContainer = (LinearLayout) view.findViewById(R.id.daysContainer);

        previousMonthButton = (ImageView) view.findViewById(R.id.leftButton);
        nextMonthButton = (ImageView) view.findViewById(R.id.rightButton);

        previousMonthButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onPreviousClick();

            }
        });

        nextMonthButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        Calendar calendar = Calendar.getInstance(mContext.getResources().getConfiguration().locale);

        // The first day of week must be set before refreshCalendar, because the header and cell
        // layout both read it during the redraw.
        setFirstDayOfWeek(Calendar.SUNDAY);
        refreshCalendar(calendar);
    }


    /**
     * Builds the title from currentCalendar and locale, so refreshCalendar sets both first.
     * Expanded mode shows month and year; any other mode adds the day in front.
     */
    private void initializeTitleLayout() {
        View titleLayout = view.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[currentCalendar.get(Calendar.MONTH)].toString();
        // Only the first character of the locale's short month name is upper-cased; the rest keeps
        // its original case.
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle = (TextView) view.findViewById(R.id.dateTitle);
        dateTitle.setTypeface(AppUtil.getOpenSansBoldTypeface(JioBeatPlanner.getContext()));
        if (currentViewType == EXPANDEDVIEW)
            dateTitle.setText(currentMonthName + " " + currentCalendar.get(Calendar.YEAR));
        else
            dateTitle.setText(currentCalendar.get(Calendar.DAY_OF_MONTH) + " " + currentMonthName + " " + currentCalendar.get(Calendar.YEAR));

        dateTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        // A custom typeface, when set, replaces the bold font chosen above and is applied in bold.
        if (getCustomTypeface() != null) {
            dateTitle.setTypeface(getCustomTypeface(), Typeface.BOLD);
        }

    }

    @SuppressLint("DefaultLocale")
    private void initializeWeekLayout() {
        weekLayout = view.findViewById(R.id.weekLayout);
        weekLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
        Typeface thinTypeface = AppUtil.getCnnSansThinTypeface(getContext());
        // Indexes 1 to 7 of this array line up with Calendar.SUNDAY to Calendar.SATURDAY, which is
        // why the loop starts at 1.
        String[] shortWeekdays = new DateFormatSymbols(locale).getShortWeekdays();

        //shortWeekdays[0] is always an empty string
        for (int i = 1; i < shortWeekdays.length; i++) {
            String weekday = shortWeekdays[i];

            // Names of three characters or fewer keep their original case; only longer ones are
            // cut to three and upper-cased.
            if (weekday.length() > 3) {
                weekday = weekday.substring(0, 3).toUpperCase();
            }
            // With Monday first, index 1 (Sunday) goes to tag dayOfWeek7 and index 2 (Monday) to
            // dayOfWeek1, so the header follows the grid columns.
            TextView dayOfWeekTextView = (TextView) view.findViewWithTag(DAY_OF_WEEK + getWeekIndex(i, currentCalendar));
            dayOfWeekTextView.setTypeface(thinTypeface);
            dayOfWeekTextView.setText(weekday);
            dayOfWeekTextView.setTextColor(getResources().getColor(R.color.dark_text_color));
            if (getCustomTypeface() != null) {
                dayOfWeekTextView.setTypeface(getCustomTypeface());
            }
        }

    }

    public boolean isOverflowDateVisible() {
        return isOverflowDateVisible;
    }

    public void markDayAsCurrentDay(Calendar calendar) {
    }


    /**
     * Only records the date as the last selected day; no cell appearance changes here.
     */
    public void markDayAsSelectedDay(Date date) {
        Calendar calendar = getTodaysCalendar();
        calendar.setFirstDayOfWeek(getFirstDayOfWeek());
        calendar.setTime(date);

        storeLastValues(date);
    }

    /**
     * Expanded mode rebuilds from today plus the month index, so the step is always relative to
     * the current date. The month listener is told before the navigation listener.
     */
    public void onNextClick() {
        if (currentViewType == EXPANDEDVIEW) {
            currentMonthIndex++;
            currentCalendar = Calendar.getInstance(Locale.getDefault());
            currentCalendar.add(Calendar.MONTH, currentMonthIndex);
            refreshCalendar(currentCalendar);
            if (calendarListener != null) {
                calendarListener.onMonthChanged(currentCalendar.getTime());
            }
            mListener.onNextClick(EXPANDEDVIEW, currentCalendar);

        } else {
            currentDayIndex = 1;
            // Shrink mode moves the shared currentCalendar forward one day in place and leaves the
            // grid and title as they are; only the navigation listener hears of it.
            currentCalendar.add(Calendar.DATE, 1); // number of days to add
            mListener.onNextClick(SHRINKVIEW, currentCalendar);
        }
    }

    /**
     * Mirror of onNextClick: one month back from today's offset in expanded mode, or one day back
     * on currentCalendar in shrink mode.
     */
    public void onPreviousClick() {
        if (currentViewType == EXPANDEDVIEW) {
            currentMonthIndex--;
            currentCalendar = Calendar.getInstance(Locale.getDefault());
            currentCalendar.add(Calendar.MONTH, currentMonthIndex);
            refreshCalendar(currentCalendar);
            if (calendarListener != null) {
                calendarListener.onMonthChanged(currentCalendar.getTime());
            }
            mListener.onPreviousClick(EXPANDEDVIEW, currentCalendar);

        } else {
            currentDayIndex = -1;
            currentCalendar.add(Calendar.DATE, -1); // number of days to add
            mListener.onPreviousClick(SHRINKVIEW, currentCalendar);
        }
    }

    @SuppressLint("DefaultLocale")
    public void refreshCalendar(Calendar currentCalendar) {
        this.currentCalendar = currentCalendar;
        currentCalendar.setFirstDayOfWeek(getFirstDayOfWeek());
        locale = mContext.getResources().getConfiguration().locale;
        initializeTitleLayout();
        initializeWeekLayout();
        setDaysInCalendar();
    }


    /**
     * Fills all 42 cells from the first visible date onward. Only cells of the displayed month get
     * the click listener; cells of adjacent months are hidden by the overflow rules.
     */
    private void setDaysInCalendar() {
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTime(currentCalendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.setFirstDayOfWeek(getFirstDayOfWeek());
        // 1-based column of day 1; for example, a Wednesday start with Sunday first gives 4.
        int newMonthIndex = getWeekIndex(calendar.get(Calendar.DAY_OF_WEEK), calendar);

        int numberOfDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar newCalendar = (Calendar) calendar.clone();
        // Steps back to the date shown in cell 1: with column 4, three days before day 1.
        newCalendar.add(Calendar.DATE, -(newMonthIndex - 1));

        // Number of trailing cells after the last day. Example: a 30-day month starting in column
        // 4 leaves 42 - (30 + 3) = 9.
        int remaining = 6 * 7 - (numberOfDaysInMonth + newMonthIndex - 1);

        int totalDays = 42;

        AppUtil.getCnnSansThinTypeface(getContext());
        Typeface boldTypeface = AppUtil.getCnnSansBoldTypeface(getContext());

        for (int dayIndex = 1; dayIndex < totalDays + 1; dayIndex++) {
            ViewGroup dayContainer = (ViewGroup) view.findViewWithTag(DAY_OF_MONTH_CONTAINER + dayIndex);
            DayView dayTextView = (DayView) view.findViewWithTag(DAY_OF_MONTH_TEXT + dayIndex);
            final TextView dayTextViewTV = (TextView) view.findViewWithTag(DAY_OF_MONTH_TEXTTV + dayIndex);

            dayTextViewTV.setTypeface(boldTypeface);
            dayTextViewTV.setTextSize(14);
            if (dayTextView != null) {
                // Cleared for every cell first, so a cell that held a day of the previous month
                // shown does not stay clickable once it shows an adjacent-month day.
                dayContainer.setOnClickListener(null);
                dayTextView.bind(newCalendar.getTime(), getDecorators());

                dayTextView.setVisibility(View.VISIBLE);
                dayTextViewTV.setVisibility(View.VISIBLE);

                getCustomTypeface();


                if (!CalendarUtils.isSameMonth(calendar, newCalendar)) {
                    dayContainer.setBackgroundColor(getResources().getColor(R.color.white_text_color));
                    dayTextView.setTextColor(getResources().getColor(R.color.dark_text_color));

                    if(isOverflowDateVisible()== true ){
                        // Overflow cells from 36 on are hidden only when at least seven trailing
                        // cells exist. Example: with 9 trailing cells, cells 34 and 35 stay
                        // visible and 36 to 42 are hidden.
                        if (dayIndex >= 36) {
                            float nextMonthDays = remaining / 7.0f;
                            if (nextMonthDays >= 1) {
                                dayTextView.setVisibility(View.GONE);
                                dayTextViewTV.setVisibility(View.GONE);
                            }
                        }
                    }
                    else{
                        dayTextView.setVisibility(View.GONE);
                        dayTextViewTV.setVisibility(View.GONE);
                    }
                } else {
                    // Only cells inside the displayed month can be clicked, which lets the click
                    // handler take their day as a day of currentCalendar's month.
                    dayContainer.setOnClickListener(onDayOfMonthClickListener);
                    dayContainer.setBackgroundColor(getResources().getColor(R.color.white_text_color));
                    dayTextView.setTextColor(getResources().getColor(R.color.dark_text_color));
                    markDayAsCurrentDay(newCalendar);
                }

                dayTextView.decorate();
                // Advances inside the null check, so a cell without a DayView does not consume a
                // date.
                newCalendar.add(Calendar.DATE, 1);
            }

        }

        // Hide the sixth week row when its first day cell is hidden
        ViewGroup weekRow6 = (ViewGroup) view.findViewWithTag("weekRow6");
        // Example: a 28-day month starting Sunday with Sunday first has 14 trailing cells, so
        // cells 36 to 42 are hidden and the sixth row is removed.
        DayView dayView36 = (DayView) view.findViewWithTag("dayOfMonthText" + 36);
        if (dayView36.getVisibility() != View.VISIBLE) {
            weekRow6.setVisibility(View.GONE);
        } else {
            weekRow6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a clicked in-month cell into a date in the displayed month, records it and passes it
     * to the calendar listener.
     */
    private OnClickListener onDayOfMonthClickListener = new OnClickListener() {

        @Override
        public void onClick(View dayOfMonthView) {
            ViewGroup dayOfMonthLayout = (ViewGroup) dayOfMonthView;
            String viewTag = (String) dayOfMonthLayout.getTag();
            // The container prefix is 19 characters long, so the remainder is the cell index, such
            // as 17 from dayOfMonthContainer17.
            String addedTag = viewTag.substring(19, viewTag.length());
            TextView dayOfMonthText = (TextView) dayOfMonthView.findViewWithTag(DAY_OF_MONTH_TEXT + addedTag);

            // The leading space-separated token of the cell's text is read as the day number; text
            // that does not start with a number throws here.
            int day = Integer.valueOf(dayOfMonthText.getText().toString().split(" ")[0]);

            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setFirstDayOfWeek(getFirstDayOfWeek());
            selectedCalendar.setTime(currentCalendar.getTime());
            // The day is applied to currentCalendar's month and year; the time of day is copied
            // from currentCalendar.
            selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
            markDayAsSelectedDay(selectedCalendar.getTime());
            markDayAsCurrentDay(currentCalendar);
            if (calendarListener != null) {
                calendarListener.onDateSelected(selectedCalendar.getTime());
            }
        }
    };


    public void resetCurrentMonthIndex() {
        currentMonthIndex = 0;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Changes the displayed Calendar in place without redrawing the title or cells.
     */
    public void setCurrentCalendar(Date date) {
        currentCalendar.setTime(date);
    }

    public void setCurrentMonthIndex(int index) {
        currentMonthIndex = index;
    }

    /**
     * Only 1 selects the shrink view; any other value shows the expanded view, which also resets
     * currentCalendar to today plus the month index.
     */
    public void setCurrentViewType(int viewType) {
        // 1 for shrinkview - dayview
        // 2 for big view - calendarview
        currentViewType = viewType;
        if (viewType == SHRINKVIEW)
            showShrinkView();
        else
            showExpandedView();

    }

    public void setCustomTypeface(Typeface customTypeface) {
        this.customTypeface = customTypeface;

    }

    /**
     * A date outside the displayed month only has its adjacent-month cell cleared. A date inside
     * it gets the text, with a yellow background when non-empty and a plain white one when empty.
     */
    public void setDataOnDate(Date date, String data, final int index) {
        if (date == null) {
            return;
        }
        if (!(currentCalendar.get(Calendar.MONTH) == toCalendar(date).get(Calendar.MONTH)) || !(currentCalendar.get(Calendar.YEAR) == toCalendar(date).get(Calendar.YEAR))) {
            clearDisplayedCell(date);
        } else {
            if (TextUtils.isEmpty(data)) {
                getDayOfMonthSubText(toCalendar(date)).setText("");
                View dayOfMonthFullLayout = getDayOfMonthFullLayout(toCalendar(date));
                // The indicator is restyled by this call and then hidden in both branches.
                TextView hoursIndicatorForDay = getHoursIndicatorTVForDay(toCalendar(date));
                hoursIndicatorForDay.setVisibility(View.GONE);
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                getDayOfMonthSubText(toCalendar(date)).setText(data);
                View dayOfMonthFullLayout = getDayOfMonthFullLayout(toCalendar(date));
                TextView hoursIndicatorForDay = getHoursIndicatorTVForDay(toCalendar(date));
                hoursIndicatorForDay.setVisibility(View.GONE);
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.flat_yellow));
            }
        }

    }

    /**
     * Replaces currentCalendar with the caller's object and shows the day-month-year title
     * whatever the mode; the grid is not rebuilt.
     */
    public void setDaysTitle(Calendar calendar) {
        currentCalendar = calendar;
        View titleLayout = view.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[currentCalendar.get(Calendar.MONTH)].toString();
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle = (TextView) view.findViewById(R.id.dateTitle);
        dateTitle.setTypeface(AppUtil.getOpenSansBoldTypeface(JioBeatPlanner.getContext()));
        dateTitle.setText(currentCalendar.get(Calendar.DAY_OF_MONTH) + " " + currentMonthName + " " + currentCalendar.get(Calendar.YEAR));
        dateTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        if (getCustomTypeface() != null) {
            dateTitle.setTypeface(getCustomTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Switches to shrink mode on a new Calendar built from the date: the grid and weekday header
     * are hidden and the title shows day, month and year. The arrows keep their visibility.
     */
    public void showShrinkViewOnDate(Date date) {
        currentViewType = SHRINKVIEW;
        Calendar calendar = toCalendar(date);
        currentCalendar= calendar;
        daysContainer.setVisibility(View.GONE);
        weekLayout.setVisibility(View.GONE);

        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[calendar.get(Calendar.MONTH)].toString();
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle.setText(calendar.get(Calendar.DAY_OF_MONTH) + " " + currentMonthName + " " + calendar.get(Calendar.YEAR));

    }

    public List<Object> getDecorators() {
        return decorators;
    }

    public List<Object> getDecoratorsTV() {
        return decoratorsTV;
    }

    public void setDecorators(List<Object> decorators) {
        this.decorators = decorators;
    }

    public void setDecoratorsTV(List<Object> decoratorsTV) {
        this.decoratorsTV = decoratorsTV;
    }

    /**
     * Colours one visit day from its status; a date string that does not parse, or a date outside
     * the displayed month, leaves the grid unchanged.
     */
    public void setDiaryVisitDataOnDate(CalendarResponse.CalendarData.VisitDay visitDay) {
        // Expects day-month-year with dashes, such as 05-03-2024.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        int visitStatus = visitDay.getVisitStatus();
        Date date = null;
        try {
            Log.v("JSV", visitDay.getDate());
            date = df.parse(visitDay.getDate());
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date == null)
            return;
        // Only a date in the displayed month is touched.
        if(currentCalendar.get(Calendar.MONTH) == toCalendar(date).get(Calendar.MONTH) && currentCalendar.get(Calendar.YEAR) == toCalendar(date).get(Calendar.YEAR)){
            getDayOfMonthSubText(toCalendar(date)).setText("");
            // Bolds the cell's current typeface after its text has been cleared.
            getDayOfMonthSubText(toCalendar(date)).setTypeface(getDayOfMonthSubText(toCalendar(date)).getTypeface(), Typeface.BOLD);

            View dayOfMonthFullLayout = getDayOfMonthFullLayout(toCalendar(date));
            // Fetched only for its restyling; this method never changes the indicator's
            // visibility.
            TextView hoursIndicatorForDay = getHoursIndicatorTVForDay(toCalendar(date));
            if(visitStatus == CalendarResponse.RED){
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.red_btn_color));
            }
            else if(visitStatus == CalendarResponse.GREY){
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.lightgrey_btn_color));
            }
            else if(visitStatus == CalendarResponse.GREEN){
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.green_btn_color));
            }
            else{
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
            }
        }
    }


    private void storeLastValues(final Date date) {
        lastSelectedDay = date;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Takes effect at the next refreshCalendar, when setDaysInCalendar reads it.
     */
    public void setShowOverflowDate(boolean isFullDays) {
        this.isOverflowDateVisible = isFullDays;
    }

    /**
     * INVISIBLE keeps the arrow's space, so the title does not shift when an arrow is hidden.
     */
    public void setNextVisibility(boolean isVisible){
        if(isVisible)
            nextMonthButton.setVisibility(View.VISIBLE);
        else
            nextMonthButton.setVisibility(View.INVISIBLE);

    }
public void setPreviousVisibility(boolean isVisible){
    if(isVisible)
        previousMonthButton.setVisibility(View.VISIBLE);
    else
        previousMonthButton.setVisibility(View.INVISIBLE);

    }

    /**
     * Resets currentCalendar to today plus the month index and shows the grid, header and both
     * arrows; the cells keep what the last refreshCalendar drew.
     */
    public void showExpandedView() {

        currentCalendar = Calendar.getInstance(locale);
        daysContainer.setVisibility(View.VISIBLE);
        weekLayout.setVisibility(View.VISIBLE);
        currentCalendar.add(Calendar.MONTH, currentMonthIndex);
        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[currentCalendar.get(Calendar.MONTH)].toString();
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle.setText(currentMonthName + " " + currentCalendar.get(Calendar.YEAR));
        setPreviousVisibility(true);
        setNextVisibility(true);

    }

    /**
     * Moves the existing currentCalendar object to the date instead of replacing it, then updates
     * the title and visibility without redrawing the cells.
     */
    public void showExpandedView(Date date) {
        currentCalendar.setTime(date);
        daysContainer.setVisibility(View.VISIBLE);
        weekLayout.setVisibility(View.VISIBLE);
        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[currentCalendar.get(Calendar.MONTH)].toString();
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle.setText(currentMonthName + " " + currentCalendar.get(Calendar.YEAR));
        setPreviousVisibility(true);
        setNextVisibility(true);

    }

    /**
     * Hides the grid and header and shows currentCalendar as day, month and year; arrow visibility
     * is left as it was.
     */
    private void showShrinkView() {

        daysContainer.setVisibility(View.GONE);
        weekLayout.setVisibility(View.GONE);
        String rawMonth = new DateFormatSymbols(locale).getShortMonths()[currentCalendar.get(Calendar.MONTH)].toString();
        String currentMonthName = rawMonth.substring(0, 1).toUpperCase() + rawMonth.subSequence(1, rawMonth.length());
        dateTitle.setText(currentCalendar.get(Calendar.DAY_OF_MONTH) + " " + currentMonthName + " " + currentCalendar.get(Calendar.YEAR));

    }


    /**
     * Uses the default locale and time zone; index lookups do not depend on its first day of week,
     * because getMonthOffset sets its own.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public Typeface getCustomTypeface() {
        return customTypeface;
    }

    /**
     * Reads the cell's sub text located from the date's own month layout, so the date is expected
     * to be in the displayed month.
     */
    public String getDataOnDate(Date dateItem) {
        return getDayOfMonthSubText(toCalendar(dateItem)).getText().toString();
    }


    public int getCurrentViewType() {
        return currentViewType;
    }

    /**
     * Colours a displayed-month day from its attendance status and mode; a date outside the month
     * only has its adjacent-month cell cleared.
     */
    public void setMyAttendanceDataOnDate(Date date, int status, int mode, int workingHours) {
        if(date == null)
            return;
        if((currentCalendar.get(Calendar.MONTH) == toCalendar(date).get(Calendar.MONTH)) && (currentCalendar.get(Calendar.YEAR) == toCalendar(date).get(Calendar.YEAR))){
            getDayOfMonthSubText(toCalendar(date)).setText("");
            View dayOfMonthFullLayout = getDayOfMonthFullLayout(toCalendar(date));
            View hoursIndicatorForDay = getHoursIndicatorTVForDay(toCalendar(date));
            // Status groups: 0, 6 and 10 are yellow; 1, 2, 9 and 11 are green; 3, 4, 7, 8 and 12
            // are red; anything else is white.
            if (status == 0 || status == 6 || status == 10) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.flat_yellow));
            } else if (status == 2 || status == 1 || status == 11 || status == 9) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.green_btn_color));
            } else if (status == 3 || status == 4 || status == 7 || status == 12 || status == 8) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.red_btn_color));
            } else {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
            }

            if (mode == 1) {
                // In mode 1, a green-group day with fewer working hours than the configured
                // minimum turns dark orange; for example, status 1 below the minimum is orange
                // rather than green.
                if (workingHours < AppUtil.myAttendanceMinTimeConfig()) {
                    hoursIndicatorForDay.setVisibility(View.GONE);

                    if (status == 2 || status == 1 || status == 11 || status == 9) {
                        dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.DarkOrange));
                    }
                } else {
                    hoursIndicatorForDay.setVisibility(View.GONE);

                }
            }
            else if(mode == 2)
            {
                hoursIndicatorForDay.setVisibility(View.GONE);
            }
        }
        else {
            clearDisplayedCell(date);
        }
    }

    public void hideHoursIndicatorView() {
        // All cells, 1 to 42, are hidden.
        for (int index = 1; index <= 42; index++) {
            view.findViewWithTag(HOURS_INDICATOR_TEXTTV + index).setVisibility(View.GONE);

        }
    }

    /**
     * Shows a visit count and a status colour for one follow-up day. Unparseable dates and dates
     * outside the displayed month leave the grid unchanged.
     */
    public void setMyFollowUpDataOnDate(CalendarDataResponse.CalendarVisit calendarVisit) {
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        int visitStatus = calendarVisit.getVisitStatus();
        Date date = null;
        try {
            Log.v("JSV", calendarVisit.getCalendarDate());
            date = df.parse(calendarVisit.getCalendarDate());
            System.out.println(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return;
        if (currentCalendar.get(Calendar.MONTH) == toCalendar(date).get(Calendar.MONTH) && currentCalendar.get(Calendar.YEAR) == toCalendar(date).get(Calendar.YEAR)) {
            getDayOfMonthSubText(toCalendar(date)).setVisibility(View.VISIBLE);
            getDayOfMonthSubText(toCalendar(date)).setText(calendarVisit.getVisitCount() + "");
            getDayOfMonthSubText(toCalendar(date)).setTypeface(getDayOfMonthSubText(toCalendar(date)).getTypeface(), Typeface.BOLD);

            View dayOfMonthFullLayout = getDayOfMonthFullLayout(toCalendar(date));
            TextView hoursIndicatorForDay = getHoursIndicatorTVForDay(toCalendar(date));
            if (visitStatus == CalendarDataResponse.UPCOMING) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.flat_yellow));
                getDayOfMonthSubText(toCalendar(date)).setTextColor(getContext().getColor(R.color.dark_text_color));
            } else if (visitStatus == CalendarDataResponse.MISSED) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.red_btn_color));
                getDayOfMonthSubText(toCalendar(date)).setTextColor(getContext().getColor(R.color.white_text_color));
            } else if (visitStatus == CalendarDataResponse.VISITED) {
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.green_btn_color));
                getDayOfMonthSubText(toCalendar(date)).setTextColor(getContext().getColor(R.color.white_text_color));
            } else {
                // Unknown statuses get a white background, but the sub text keeps whatever colour
                // it already had.
                dayOfMonthFullLayout.setBackgroundColor(getResources().getColor(R.color.white_text_color));
            }
        }
    }
    /**
     * Must be called before the arrows are used, since both navigation handlers call this listener
     * directly.
     */
    public void setNavListener(CalendarNavigationListener mListener) {
        this.mListener = mListener;
    }

}
