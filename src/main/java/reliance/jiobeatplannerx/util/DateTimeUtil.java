package reliance.jiobeatplannerx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as the form date/time fields show them.
 */
public class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * Today as dd-MM-yyyy, e.g. "05-03-2024", the form date pickers' format.
     */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * Now as HH:mm (24 hours), e.g. "09:05", the form time pickers' format.
     */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}
