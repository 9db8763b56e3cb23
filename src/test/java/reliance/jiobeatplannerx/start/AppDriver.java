package reliance.jiobeatplannerx.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.network.ApiUrls;

/**
 * Test helper: starts the app the way a device does (the manifest's launcher, permissions granted,
 * location on) and follows the activities it starts by itself.
 */
public class AppDriver {
    public Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Every activity the drivers have started, for closeAll. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /**
     * A device with its clock at the current time, its storage mounted, its permissions granted,
     * location on and a fix in Mumbai, the app's sounds playable; the manifest's content providers
     * are created, as the system does when the process starts.
     */
    @SuppressWarnings("unchecked")
    public static void prepareDevice() throws Exception {
        // Robolectric's clock starts at the epoch and its external storage is "removed"
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // a new process: no lists cached in memory by an earlier test's app (its home list shows them at once)
        ReflectionHelpers.setStaticField(reliance.jiobeatplannerx.control.DataController.class, "dataController", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's media player plays only the sources it is told of (MediaPlayer.create gives null)
        for (java.lang.reflect.Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo());
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.0760);
        fix.setLongitude(72.8777);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The manifest's MAIN/LAUNCHER activity. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
    }

    public Activity start(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        STARTED.add(c);
        current = c.get();
        return current;
    }

    /**
     * Ends the test's app as the system does when its task is closed (for a test's @After, while
     * the stand-in server still runs): the engine first gets the answers to what the screens have
     * asked; then every activity the drivers started in this test is paused, stopped and destroyed,
     * newest first, so that its timers and receivers end with it.
     */
    public static void closeAll() {
        settle();
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            // activities of an earlier test (one that did not close them) belong to another application
            if (STARTED.get(i).get().getApplication() == RuntimeEnvironment.getApplication()) STARTED.get(i).close();
        }
        STARTED.clear();
    }

    /** Runs the main looper until the engine has no request queued or in hand (at most 20 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (engineIdle()) {
                ShadowLooper.idleMainLooper();
                if (engineIdle()) return;
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    private static boolean engineIdle() {
        EngineController engine = EngineController.engObj;
        if (engine == null || !engine.isInitialized()) return true;
        for (ApiUrls manager : new ApiUrls[]{engine.httpReqNCObj, engine.locHttpReqNCObj, engine.downloadReqNCObj}) {
            synchronized (manager) {
                List<?> queue = ReflectionHelpers.getField(manager, "netEventQueue");
                if ((queue != null && !queue.isEmpty()) || ReflectionHelpers.getField(manager, "netEvObj") != null) return false;
            }
        }
        return true;
    }

    /**
     * Runs the main looper (and the engine's worker threads, in real time) until the condition holds,
     * following every activity the app starts; false on timeout.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            followStarted();
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return done.getAsBoolean();
    }

    /** Opens the next activity the app asked for, if any. */
    @SuppressWarnings("unchecked")
    public boolean followStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return false;
        try {
            start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            return true;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The current activity has finished: the activity that started it gets its result and comes to
     * the front again, as the system does.
     */
    public void backTo(Activity caller) {
        Activity done = current;
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == caller) {
                c.pause();
                shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                c.resume();
            }
        }
        current = caller;
    }

    /**
     * Runs the main looper for ms while the display draws the current screen every frame, as a
     * device does: Robolectric draws nothing by itself, so what moves only as it is drawn (a
     * pager's scroll to the page that Next asked for) ends only so.
     */
    public void drawFrames(long ms) {
        View root = current.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            root.draw(canvas);
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Taps a view as a user does: only a view that is shown on the screen can be tapped (a user
     * waits a moment for it, as the screen may still be taking an answer, and swipes it into view).
     * A view that is not enabled takes no tap, as a finger's tap on a disabled button does nothing.
     */
    public static void tap(View v) {
        for (long end = System.currentTimeMillis() + 5000; v != null && !(v.isShown() && v.isEnabled()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        if (v == null || !v.isShown()) throw new AssertionError("not shown, a user cannot tap it: " + v);
        if (!v.isEnabled()) throw new AssertionError("not enabled, a user's tap does nothing: " + v);
        if (!reachable(v)) throw new AssertionError("not on the screen, a user cannot tap it: " + v);
        v.performClick();
    }

    /** Taps a row that the list shows, as a user does. */
    public static void tapRow(android.widget.AdapterView<?> list, View row) {
        int i = list.indexOfChild(row);
        if (i < 0 || !row.isShown()) throw new AssertionError("row not shown, a user cannot tap it: " + row);
        if (!reachable(row)) throw new AssertionError("row not on the screen, a user cannot tap it: " + row);
        i = list.indexOfChild(row);
        list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(list.getFirstVisiblePosition() + i));
    }

    /**
     * Brings the view into view as a swipe does (its scrolling parents scroll to it), lets the
     * screen settle, and tells whether it then has an area on the screen that a finger can reach.
     */
    private static boolean reachable(View v) {
        Rect area = new Rect();
        for (long end = System.currentTimeMillis() + 1000; ; ) {
            // the screen lays out what the last tap changed first, then the swipe finds the view where it is
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            if (v.getGlobalVisibleRect(area) && !area.isEmpty()) return true;
            if (System.currentTimeMillis() > end) return false;
        }
    }

    /** Taps an item of the activity's options menu: only one that the menu shows. */
    public static void tapMenu(Activity activity, int itemId) {
        android.view.MenuItem item = shadowOf(activity).getOptionsMenu() == null ? null : shadowOf(activity).getOptionsMenu().findItem(itemId);
        if (item == null || !item.isVisible()) throw new AssertionError("menu item not shown, a user cannot tap it: " + itemId);
        shadowOf(activity).clickMenuItem(itemId);
    }

    /** Whether the view is shown whole: all of it on the screen (none cut off by its parents or the screen's edge). */
    public static boolean shownWhole(View v) {
        Rect area = new Rect();
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        return v.isShown() && v.getWidth() > 0 && v.getGlobalVisibleRect(area) && area.width() == v.getWidth()
                && area.height() == v.getHeight() && area.right <= screen.widthPixels && area.bottom <= screen.heightPixels;
    }

    /** The view's bounds on the screen. */
    public static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The first view under v that is shown and shows this text. */
    public static View shownText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text on the current screen (or the shown view around it that takes the tap). */
    public void tapText(String text) {
        View v = shownText(current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no shown " + text + " on " + screenTexts());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    public boolean reached(Class<? extends Activity> cls) {
        return current != null && cls.isInstance(current);
    }

    /** The texts shown on the current screen, top to bottom. */
    public List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
            CharSequence h = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && h != null) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the current screen at 720x1280 into a PNG file. */
    public File screenshot(String path) throws Exception {
        View root = current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

}
