package reliance.jiobeatplannerx.interfaces;

import java.util.Calendar;

/* Interface to handle calendar dates' selection */
public interface CalendarNavigationListener {
    /**
     * Gives the year as an int and the month inside a Calendar.
     */
    void onNextClick(int yearValue, Calendar monthValue);
    void onPreviousClick(int yearValue, Calendar monthValue);
}
