package reliance.jiobeatplannerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates under the app theme, with the view classes the code casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        int count = 0;
        for (Field field : layouts) {
            // R.layout also holds the libraries' layouts: only the app's own are checked
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            // a fresh activity per layout: <fragment> ids may be inflated only once per activity
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = controller.setup().get();
            // custom_calendar_layout is a <merge> that CustomCalendarView (a LinearLayout) inflates into itself
            boolean merge = field.getName().equals("custom_calendar_layout");
            ViewGroup parent = merge ? new LinearLayout(activity) : new FrameLayout(activity);
            activity.setContentView(parent);
            try {
                activity.getLayoutInflater().inflate(field.getInt(null), parent, merge);
            } catch (RuntimeException | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(count >= 214);
    }
}
