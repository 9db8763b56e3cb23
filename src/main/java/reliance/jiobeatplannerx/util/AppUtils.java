package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

import reliance.jiobeatplannerx.JioBeatPlanner;

/**
 * Small helpers of the screens: network and network-time state, input checks, coloured HTML
 * text, sizes and the cache folder.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True while the device takes its time from the network (automatic date and time), as a
     * stock device does; a time set by hand fails the check.
     */
    public static boolean isNetworkTime() {
        Context context = JioBeatPlanner.getContext();
        if (context == null) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1;
    }

    public static boolean isNetworkAvailable(Context context) {
        return reliance.jiobeatplannerx.database.AppUtils.isNetworkAvailable(context);
    }

    public static File getCacheDirectory(Context context, String name) {
        return reliance.jiobeatplannerx.database.AppUtils.getCacheDirectory(context, name);
    }

    /**
     * HTML text in the given colour, e.g. ("P : 2", "#ff0000") gives
     * {@code <font color=#ff0000>P : 2</font>}.
     */
    public static String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * True when the text has a character that is neither a letter, a digit nor a space.
     */
    public static boolean isSpecialCharAvailable(String text) {
        return text != null && !text.matches("[A-Za-z0-9 ]*");
    }

    /**
     * True when the text is one or more digits only.
     */
    public static boolean isOnlyNumberAvailable(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static int dp2px(Context context, float dp) {
        return DeviceInfo.dp2px(context, dp);
    }
}
