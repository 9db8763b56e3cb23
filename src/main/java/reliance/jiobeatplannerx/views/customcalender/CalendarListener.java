package reliance.jiobeatplannerx.views.customcalender;

import java.util.Date;

/**
 * Told by CustomCalendarView when the user taps a day of the shown month or moves to another month.
 */
public interface CalendarListener {

    void onDateSelected(Date date);

    void onMonthChanged(Date date);
}
