package reliance.jiobeatplannerx.views.customcalender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The day number of one cell of custom_calendar_layout (tags dayOfMonthText1..42); CustomCalendarView
 * binds a date to it for every month it shows.
 */
public class DayView extends TextView {

    private Date date;
    private List<Object> decorators;

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the day of month of the date, e.g. "7" for 7 March.
     */
    public void bind(Date date, List<Object> decorators) {
        this.date = date;
        this.decorators = decorators;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Redraws the cell after CustomCalendarView has changed its colours.
     */
    public void decorate() {
        invalidate();
    }

    public Date getDate() {
        return date;
    }
}
