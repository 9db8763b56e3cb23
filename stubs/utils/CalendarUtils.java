// Stand-in for utils.CalendarUtils, the date helper of the custom calendar view library that the app's
// views.customcalender.CustomCalendarView comes from (no served artifact).
package utils;

import java.util.Calendar;

/**
 * Calendar comparisons of the calendar view.
 */
public class CalendarUtils {

    /**
     * True when both dates fall in the same month of the same year (false when either is null).
     */
    public static boolean isSameMonth(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return false;
        }
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }
}
