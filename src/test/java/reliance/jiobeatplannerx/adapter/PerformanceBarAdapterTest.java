package reliance.jiobeatplannerx.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.KeyCountSummary;

/** Performance dashboard: each row's bar shows count, total and percent, split by weight. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PerformanceBarAdapterTest {

    private static KeyCountSummary item(String key, int count, int total, float percent, boolean retailer) {
        KeyCountSummary summary = new KeyCountSummary();
        summary.setKey(key);
        summary.setCount(count);
        summary.setTotalCount(total);
        summary.setPercent(percent);
        summary.setRetailer(retailer);
        summary.setRetailerCount(7);
        return summary;
    }

    @Test
    public void rowShowsCountsAndSplitsTheBarByPercent() {
        ArrayList<KeyCountSummary> list = new ArrayList<>();
        list.add(item("Visits", 3, 10, 42.7f, false));
        list.add(item("Orders", 5, 8, 30f, true));
        PerformanceBarAdapter adapter = new PerformanceBarAdapter(RuntimeEnvironment.getApplication(), list);

        View row = adapter.getView(0, null, null);
        View chart = row.findViewById(R.id.chart);
        assertEquals("Visits", ((TextView) chart.findViewById(R.id.title)).getText().toString());
        assertEquals("3", ((TextView) chart.findViewById(R.id.greentext)).getText().toString());
        assertEquals("10", ((TextView) chart.findViewById(R.id.redtext)).getText().toString());
        // the fraction is dropped from the percent label
        assertEquals("42%", ((TextView) chart.findViewById(R.id.greytext)).getText().toString());
        LinearLayout.LayoutParams done = (LinearLayout.LayoutParams) chart.findViewById(R.id.value).getLayoutParams();
        LinearLayout.LayoutParams rest = (LinearLayout.LayoutParams) chart.findViewById(R.id.emptyvalue).getLayoutParams();
        assertEquals(100 - 42.7f, done.weight, 0.001f);
        assertEquals(42.7f, rest.weight, 0.001f);
        // a row without retailers keeps the retailer line's space but hides it
        assertEquals(View.INVISIBLE, row.findViewById(R.id.retailerCount).getVisibility());

        View retailerRow = adapter.getView(1, null, null);
        TextView retailers = retailerRow.findViewById(R.id.retailerCount);
        assertEquals(View.VISIBLE, retailers.getVisibility());
        assertEquals("Retailers : 7", retailers.getText().toString());
    }

    @Test
    public void fullyAchievedRowKeepsItsPercentLabelOnTheBar() {
        ArrayList<KeyCountSummary> list = new ArrayList<>();
        list.add(item("Visits", 10, 10, 100f, false));
        View chart = new PerformanceBarAdapter(RuntimeEnvironment.getApplication(), list).getView(0, null, null).findViewById(R.id.chart);
        assertEquals("100%", ((TextView) chart.findViewById(R.id.greytext)).getText().toString());
        // the label row's right part shrinks to nothing, never below
        assertEquals(0f, ((LinearLayout.LayoutParams) chart.findViewById(R.id.rightWeight).getLayoutParams()).weight, 0.001f);
    }
}
