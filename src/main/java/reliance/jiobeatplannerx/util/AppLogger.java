package reliance.jiobeatplannerx.util;

/**
 * Log calls of the sync and upload code; they go to logcat and the app log file through
 * FileLogger.
 */
public class AppLogger {

    private AppLogger() {
    }

    public static void debug(String tag, String msg, boolean writeToFile) {
        FileLogger.debug(tag, msg, writeToFile);
    }

    public static void info(String tag, String msg, boolean writeToFile) {
        FileLogger.info(tag, msg, writeToFile);
    }

    public static void error(String tag, String msg, boolean writeToFile) {
        FileLogger.error(tag, msg, writeToFile);
    }
}
