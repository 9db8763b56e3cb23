package reliance.jiobeatplannerx.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: every message goes to logcat; a message whose writeToFile flag is true is also
 * appended to the log file that init opened in StorageHandler's log folder.
 */
public class FileLogger {

    private static File logFile = null;

    private static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogger() {
    }

    /**
     * Opens (or creates) the named file in StorageHandler.LOG_DIRECTORY_PATH; a name holding a
     * path separator is taken as a full path. Earlier files are left as they are.
     */
    public static synchronized void init(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return;
        }
        File file = fileName.contains(File.separator) ? new File(fileName)
                : new File(StorageHandler.LOG_DIRECTORY_PATH, fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w("FileLogger", "init() : log folder not created: " + dir);
            return;
        }
        logFile = file;
    }

    public static void verbose(String tag, String msg, boolean writeToFile) {
        Log.v(tag, String.valueOf(msg));
        write("V", tag, msg, writeToFile);
    }

    public static void debug(String tag, String msg, boolean writeToFile) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg, writeToFile);
    }

    public static void info(String tag, String msg, boolean writeToFile) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg, writeToFile);
    }

    public static void error(String tag, String msg, boolean writeToFile) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg, writeToFile);
    }

    private static synchronized void write(String level, String tag, String msg, boolean writeToFile) {
        if (!writeToFile || logFile == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(logFile, true);
            writer.write(TIME_FORMAT.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("FileLogger", "write() : " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
