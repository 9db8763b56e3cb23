/*
 * Converts between millisecond timestamps, Date objects and date or time strings in several fixed
 * patterns, mostly through SimpleDateFormat in the device's default zone and locale, and formats
 * durations and relative times. The static helpers stand alone, and most parsers return null, 0 or
 * an empty string when their input is null or does not match the pattern. An instance wraps one
 * mutable Calendar that the constructor sets. Its chained methods move that calendar to day, week
 * or month boundaries and return the same object, so getTime reads the result after the chain.
 * Display patterns for user-facing times come from storedFormat, which reads a stored setting and
 * falls back to string resources.
 */
package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;

public class DateTimeHelper {

    /**
     * The one piece of instance state, created in the constructor and changed in place by every
     * chained setter, so one helper should not be shared between callers expecting different
     * moments.
     */
    private Calendar cal;
    /**
     * Parses both ISO-style strings without zone and returns true when the first is at or before
     * the second; the nested checks reduce to that, since both equal and earlier paths return
     * true. A later first date, or either string failing to parse, gives false.
     */
    public static boolean compareDates(String st1, String st2) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date1 = sdf.parse(st1);
            Date date2 = sdf.parse(st2);

            if (date1.compareTo(date2) <= 0) {
                if (date1.compareTo(date2) >= 0) {
                    if (date1.compareTo(date2) == 0) {
                        return true;
                    }
                    return false;
                }
                return true;
            }

        } catch (ParseException ex) {
        }
        return false;
    }

    /**
     * True when the given day is today or later, compared at day precision; month is 1-based. The
     * parts are joined unpadded, so day 5 and month 3 become a string ending "-3-5", which the
     * yyyy-MM-dd pattern still parses.
     */
    public static boolean compareDates(int date, int month, int year, int status) {
        boolean completed = false;
        Calendar calendar = Calendar.getInstance();
        int date1 = calendar.get(Calendar.DATE);


        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date sessionDate = simpleDateFormat.parse(year + "-" + month + "-" + date);
            // Today is rebuilt from calendar fields and reparsed with the same pattern so both
            // Dates sit at local midnight; comparing with the raw current time would make today
            // count as past.
            Date todayDate = simpleDateFormat.parse((calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + date1));

            if (sessionDate.equals(todayDate) || sessionDate.after(todayDate)) {

                return true;
            } else if (sessionDate.before(todayDate)) {
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
    }
    /**
     * Current local time as 24-hour zero-padded HH:mm, so 9:05 in the morning gives "09:05".
     */
    public static String getCurrentTime(Context context) {
        android.icu.util.Calendar c = android.icu.util.Calendar.getInstance();
        int hour = c.get(android.icu.util.Calendar.HOUR_OF_DAY);
        int minute = c.get(android.icu.util.Calendar.MINUTE);
        return String.format("%02d:%02d", hour, minute);
    }
    /**
     * Today as zero-padded dd-MM-yyyy, adding 1 because the calendar's month field counts from 0.
     */
    public static String getTodaysDate() {
        final android.icu.util.Calendar c = android.icu.util.Calendar.getInstance();
        int year = c.get(android.icu.util.Calendar.YEAR);
        int month = c.get(android.icu.util.Calendar.MONTH) + 1;
        int day = c.get(android.icu.util.Calendar.DAY_OF_MONTH);
        return String.format("%02d-%02d-%04d", day, month, year);
    }
    /**
     * Formats a timestamp with a caller-given pattern; an invalid pattern is caught and yields an
     * empty string instead of an exception.
     */
    public static String myDateFormatter(long milliseconds, String format) {
        String dateFormat = "";
        try {
            Date date = new Date(milliseconds);
            DateFormat formatter = new SimpleDateFormat(format);
            dateFormat = formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateFormat;
    }
    /**
     * Formats a timestamp as yyyy-MM-dd HH:mm:ss in the default zone using a Gregorian calendar
     * attached to the formatter.
     */
    public String usingDateFormatter(long milliseconds) {
        // Get date from milliseconds
        Date date = new Date(milliseconds);

        // Calendar used by the formatter
        Calendar calendar = new GregorianCalendar();

        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setCalendar(calendar);

        //Set date
        calendar.setTime(date);
        return dateFormatter.format(date);
    }
    public String getTZ() {
        return cal.getTimeZone().getID();
    }

    public Date getTime() {
        return cal.getTime();
    }

    public void setTime(Date date) {
        cal.setTime(date);
    }

    /**
     * Starts the wrapped calendar at the given moment in the default zone and locale; the
     * no-argument form uses the current time.
     */
    public DateTimeHelper(Date date) {
        cal = Calendar.getInstance();
        cal.setTime(date);
    }

    public DateTimeHelper() {
        this(new Date());
    }

    /**
     * Sets every field from y down to ms; m is 1-based and shifted to the calendar's 0-based
     * month, so m = 1 stores January. Out-of-range values roll over under the calendar's lenient
     * default.
     */
    public DateTimeHelper getDateWithDateTime(int y, int m, int d, int h, int mi, int s, int ms) {
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.MONTH, m - 1);
        cal.set(Calendar.DATE, d);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, mi);
        cal.set(Calendar.SECOND, s);
        cal.set(Calendar.MILLISECOND, ms);
        return this;
    }

    /**
     * Keeps the current date and replaces only the time of day.
     */
    public DateTimeHelper getDateWithTime(int h, int mi, int s, int ms) {
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, mi);
        cal.set(Calendar.SECOND, s);
        cal.set(Calendar.MILLISECOND, ms);
        return this;
    }

    public DateTimeHelper toMidnight() {

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    /**
     * Seconds end at 59 with milliseconds 0, so the last 999 ms of the day lie after this bound.
     */
    public DateTimeHelper toEndOfDay() {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    /**
     * Setting DAY_OF_WEEK picks that weekday inside the calendar's current week, whose span
     * follows the locale's first day of week; where weeks start on Monday, the Sunday chosen can
     * be after the original day.
     */
    public DateTimeHelper startOfWeek() {
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    /**
     * Same week resolution as startOfWeek, moved to Saturday at 23:59:59.000.
     */
    public DateTimeHelper endOfWeek() {
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public DateTimeHelper startOfMonth() {
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    /**
     * The caller supplies the month's last day; a value larger than the month has rolls into the
     * next month under lenient handling.
     */
    public DateTimeHelper endOfMonth(int lastDate) {
        cal.set(Calendar.DAY_OF_MONTH, lastDate);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return this;
    }

    /**
     * Milliseconds for a space-separated yyyy-MM-dd HH:mm:ss string read in the default zone; null
     * or unparsable input gives 0, which callers cannot tell apart from the epoch.
     */
    public static Long getDateTimeFromString(String strDate) {
        Date date = null;
        try {
            if (strDate == null) return 0l;
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0l;
        }
        return date.getTime();
    }

    /**
     * Same as getDateTimeFromString but for the T-separated form; no zone is read from the string,
     * so it is taken as local time.
     */
    public static Long getDateTimeZoneFromString(String strDate) {
        Date date = null;
        try {
            if (strDate == null) return 0l;
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0l;
        }
        return date.getTime();
    }

    /**
     * Reparses a string from oldFormat in the default locale and writes it in newFormat with
     * English names, so an MMM pattern always yields English month abbreviations.
     */
    public static String getRequiedFormatDate(String oldFormat, String newFormat,
                                              String date) {

        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat,
                java.util.Locale.getDefault());
        Date d = null;
        String newDate = "";
        try {

            // The literal text "null" is treated like a missing value and, like a parse or pattern
            // failure, returns an empty string.
            if (date != null && !date.equals("null")) {
                d = sdf.parse(date);
                sdf = new SimpleDateFormat(newFormat, Locale.ENGLISH);
                newDate = sdf.format(d).toString();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Reads the fields in UTC rather than the device zone and joins them unpadded, so a time of
     * 9:05:03 appears as "9:5:3" after the date part.
     */
    public static String convertUTCTimeZone(long timeStamp) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(timeStamp);

        return cal.get(java.util.Calendar.YEAR) + "/" + (cal.get(java.util.Calendar.MONTH) + 1) + "/" + cal.get(java.util.Calendar.DATE) + "-" + cal.get(java.util.Calendar.HOUR_OF_DAY) + ":" + cal.get(java.util.Calendar.MINUTE) + ":" + cal.get(java.util.Calendar.SECOND);
    }

    /**
     * Every case falls through to the same assignment, so any of the seven English day names gives
     * true. Names come from the default locale, so where they are not English none match and the
     * result is false.
     */
    public static boolean getDayOfTheWeek(Context mContext) {
        boolean scheduleOFTheDay = false;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.getDefault()); // the day of the week spelled out completely
        String substring = simpleDateformat.format(date).toUpperCase();
        switch (substring){
            case "SUNDAY":

            case "MONDAY":

            case "WEDNESDAY":

            case "THURSDAY":

            case "FRIDAY":

            case "SATURDAY":

            case "TUESDAY":
                scheduleOFTheDay = true;
                break;

        }
        return scheduleOFTheDay;
    }
    /**
     * Hours are taken modulo 24, so whole days are dropped: 90061000 ms is 25 h 1 min 1 s and
     * prints "1 hr 1 min". Under an hour only minutes appear.
     */
    public static String getFormatedTimeInHourMin(long timeInMilisecond) {
        long minutes = (timeInMilisecond / (1000 * 60)) % 60;
        long hours = (timeInMilisecond / (1000 * 60 * 60)) % 24;
        if (hours > 0) {
            return String.format("%d hr %d min", hours, minutes);
        }
        return String.format("%d min", minutes);
    }

    /**
     * Same breakdown with seconds; 90061000 ms prints "1 hr 1 min 1 sec".
     */
    public static String getFormatedTimeInHourMinSec(long timeInMilisecond) {
        long seconds = (timeInMilisecond / 1000) % 60;
        long minutes = (timeInMilisecond / (1000 * 60)) % 60;
        long hours = (timeInMilisecond / (1000 * 60 * 60)) % 24;
        if (hours > 0) {
            return String.format("%d hr %d min %d sec", hours, minutes, seconds);
        }
        return String.format("%d min %d sec", minutes, seconds);
    }
    /**
     * Unlike most parsers here this lets ParseException reach the caller; only null input returns
     * null. Output follows the stored time format.
     */
    public static String getTime(Context context, String strDate) throws ParseException {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        date = formatter.parse(strDate);
        String formatt = storedFormat("time_format");

        SimpleDateFormat formatter2 = new SimpleDateFormat(formatt);
        return formatter2.format(date.getTime());
    }
    /**
     * Today's cutoff is midnight with the milliseconds of the current time left in, and the test
     * is strictly after it, so any later moment, including future days, returns true.
     */
    public static boolean isDateToday(long timestamp) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Date actualDate = cal.getTime();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        Date dateToday = cal.getTime();
        return actualDate.compareTo(dateToday) > 0 ? true : false;
    }
    /**
     * Turns the T-separated form into dd-MM-yyyy HH:mm; the second formatter is made only after a
     * successful parse, and failure returns null.
     */
    public static String getDateTime(String strDate) {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
             date = formatter.parse(strDate);
            formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return formatter.format(date.getTime());
    }
    /**
     * Date-only dd-MM-yyyy from the T-separated form, catching any exception so bad input returns
     * null.
     */
    public static String getDate(String strDate) {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
             date = formatter.parse(strDate);
            formatter = new SimpleDateFormat("dd-MM-yyyy");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return formatter.format(date.getTime());
    }
    /**
     * Writes a Date as yyyy-MM-dd HH:mm:ss; null input returns null.
     */
    public static String getDateTimeForDateObj(Date date) {
        if (date == null) return null;
        SimpleDateFormat formatter = null;
        String strDate = null;
        try {

            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strDate = formatter.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public static String getCurrentDateInDDMMYYYY(){
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
       return formatter.format(new Date());
    }
    /**
     * Takes the space-separated form and outputs dd-MMM-yyyy, with the month abbreviation in the
     * default locale.
     */
    public static String getDateTimeForGraph(String strDate) {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(strDate);
            formatter = new SimpleDateFormat("dd-MMM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }


        return formatter.format(date.getTime());
    }

    public static Timestamp getCurrentTimeStamp() {
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());

        return timestamp;
    }public static Date getTimeFromString(String strDate) {
        // T-separated string to Date; a parse failure leaves date null, so both null and bad input
        // return null.
        if (strDate == null) return null;
        Date date = null;
        try {


            DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter1.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date;
    }


    /**
     * Parses the same pattern with the same null results as getTimeFromString.
     */
    public static Date getTimeFromString2(String strDate) {
        if (strDate == null) return null;
        Date date = null;
        try {


            DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter1.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date;
    }


    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today as dd-MM-yyyy, padding day and month by hand and adding 1 to the 0-based month.
     */
    public static String getCurrentDateString() {
        final java.util.Calendar c = java.util.Calendar.getInstance();
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH);
        int day = c.get(java.util.Calendar.DAY_OF_MONTH);
        String sDay = day < 10 ? "0" + day : String.valueOf(day);
        month = month + 1;
        String sMonth = month < 10 ? "0" + month : String.valueOf(month);
        return "" + sDay + "-" + sMonth + "-" + year;
    }

    /**
     * 24-hour zero-padded HH:mm; seconds are not included in the result.
     */
    public static String getCurrentHourMinSecOfTheDay() {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY); // 24 hour (0-23)
        int minute = c.get(Calendar.MINUTE);
        String shour = hour < 10 ? "0" + hour : String.valueOf(hour);
        String sMin = minute < 10 ? "0" + minute : String.valueOf(minute);
        return shour + ":" + sMin;
    }
    /**
     * Uses the 12-hour field, which is 0 at noon and midnight, so 12:30 in either half prints
     * "00:30"; no AM or PM marker is added.
     */
    public static String getCurrentTimeString() {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR); // 12 hour
        int minute = c.get(Calendar.MINUTE);
        String shour = hour < 10 ? "0" + hour : String.valueOf(hour);
        String sMin = minute < 10 ? "0" + minute : String.valueOf(minute);
        return shour + ":" + sMin;
    }

    /**
     * Converts the T-separated form to hh:mm with a marker; lowercase markers that some locales
     * emit are raised to AM or PM. A parse failure returns null.
     */
    public static String getFormattedTimeString(String strDate) {
        DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat formatter2 = new SimpleDateFormat("hh:mm aa");
        String newStr = null;

        try {
            newStr = formatter2.format(formatter1.parse(strDate));

            newStr = newStr.replace("am", "AM");
            newStr = newStr.replace("pm", "PM");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newStr;
    }
    /**
     * Time of day in the stored time format; any exception, including an invalid stored pattern,
     * gives null.
     */
    public static String getFormattedTime(String strDate, Context context) {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = null;
        SimpleDateFormat formatter2;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter.parse(strDate);
            String formatt = storedFormat("time_format");
            formatter2 = new SimpleDateFormat(formatt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return formatter2.format(date.getTime());
    }
    /**
     * The stored "date_format" or "time_format" setting; until App settings stores one, the one it
     * shows as chosen (dd-MM-yyyy, 24-hour).
     */
    public static String storedFormat(String key) {
        String format = SPref.getString(key);
        // A non-empty stored value wins; any key other than "date_format" falls back to the time
        // format resource.
        if (!format.isEmpty()) return format;
        return JioBeatPlanner.getContext().getString(key.equals("date_format") ? R.string.dd_mm_yyyy : R.string.time_24h_format);
    }

    /**
     * Joins the stored date and time patterns with a space, so the result shows both, each in the
     * user's chosen format.
     */
    public static String getFormattedDate(String strDate, Context context) {
        if (strDate == null) return null;
        Date date = null;
        SimpleDateFormat formatter = null;
        SimpleDateFormat formatter2;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter.parse(strDate);
            String formatt = storedFormat("date_format") + " " + storedFormat("time_format");
            formatter2 = new SimpleDateFormat(formatt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return formatter2.format(date.getTime());
    }
   /**
    * T-separated string to milliseconds in the default zone; null or bad input gives 0.
    */
   public static Long getTimeStampFromDateString(Context context, String strDate) {
        if (strDate == null) return 0l;
        Date date = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatter.parse(strDate);

        }catch (Exception e) {
            e.printStackTrace();
            return 0l;
        }
        return date.getTime();
    }

    /**
     * DateUtils yields a relative phrase followed by a comma and the clock time; only the text
     * before the first comma is kept.
     */
    public static String getTimeString(Context context, Long time) {
        String strDate = new Date(time).toString();
        long dv = new Date().getTime();
        String nowDate = new Date().toString();
        String ret = DateUtils.getRelativeDateTimeString(context, time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString().split(",")[0];
        return ret;
    }

    public static String getFormattedTimeString(Long time) {
        String strDate = new Date(time).toString();
        long dv = new Date().getTime();
        String nowDate = new Date().toString();
        // Keeps the text after the first comma, the abbreviated clock time, which still carries
        // its leading space.
        String ret = DateUtils.getRelativeDateTimeString(JioBeatPlanner.getContext(), time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_TIME).toString().split(",")[1];
        return ret;
    }


    /**
     * Moves a dd-MM-yyyy date back one day through the calendar, so the first of a month becomes
     * the last day of the previous month. Empty or unparsable input returns an empty string.
     */
    public static String getMinusDay(String date) {
        String Date = "";
        if (date.isEmpty()) return Date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            Date dt = dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            cal.add(Calendar.DATE, -1);
            Date = dateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Date;
    }



    /**
     * Offsets today by days, negative going back, and formats with the given pattern; adding to
     * DAY_OF_YEAR rolls across month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Compares year, then month, then day, ignoring time, so an end date equal to today counts as
     * reached. Empty or unparsable input gives false.
     */
    public static boolean isTodayOrPast(String endDate) {
        if (endDate.isEmpty()) return false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date e;
        try {
            e = sdf.parse(endDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return false;
        }
        Calendar tC = Calendar.getInstance();
        tC.setTime(new Date());
        Calendar eC = Calendar.getInstance();
        eC.setTime(e);
        if (tC.get(Calendar.YEAR) < eC.get(Calendar.YEAR)) {
            return false;
        } else if (tC.get(Calendar.YEAR) > eC.get(Calendar.YEAR)) {
            return true;
        }

        if (tC.get(Calendar.MONTH) < eC.get(Calendar.MONTH)) {
            return false;
        } else if (tC.get(Calendar.MONTH) > eC.get(Calendar.MONTH)) {
            return true;
        }

        return tC.get(Calendar.DAY_OF_MONTH) >= eC.get(Calendar.DAY_OF_MONTH);


    }
    /**
     * Current epoch milliseconds from the system clock.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
    /**
     * Turns 24-hour hour numbers into short 12-hour labels: 9 and 18 give "9am - 6pm", 12 gives
     * "12pm", and 0 stays "0am".
     */
    public static String convertInAmPmTimeFormat(int sTime, int eTime) {
        String formattedTime = "";
        try {
            String sT = "";
            String eT = "";
            if (sTime > 12) {
                sT = (sTime - 12) + "pm";
            } else if (sTime == 12) {
                sT = sTime + "pm";
            } else {
                sT = sTime + "am";
            }
            if (eTime > 12) {
                eT = (eTime - 12) + "pm";
            } else if (eTime == 12) {
                eT = eTime + "pm";
            } else {
                eT = eTime + "am";
            }
            formattedTime = sT + " - " + eT;
        } catch (Exception ignored) {
        }
        return formattedTime;
    }
}
