/*
 * Checks off the main thread whether the app's own process is in the foreground, then hands the
 * answer back on the main thread. doInBackground reduces the first Context argument to its
 * application context and scans the running processes. onPostExecute then passes the Boolean to
 * the callback given at construction, if that callback is non-null.
 */
package reliance.jiobeatplannerx.classes;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.function.Consumer;

public class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {
    private final Consumer<Boolean> callback;

    public ForegroundCheckTask(Consumer<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        // At least one Context must be passed to execute, otherwise params[0] throws.
        final Context context = params[0].getApplicationContext();
        return isAppOnForeground(context);
    }

    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        } else {
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only a process whose name equals the package name exactly can match, so a
                // process with a suffixed name such as ":sync" never counts.
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.accept(result);
        }
    }
}
