package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import reliance.jiobeatplannerx.R;

/**
 * Bar of the performance dashboard (performancedashboard_detail_list_item, id chart): the key
 * (title), the done and total counts (greentext, redtext), the bar (graphlayout, split into the
 * done part value and the rest emptyvalue) and the percent (greytext) in a label row
 * (leftWeight, centerWeight, rightWeight). PerformanceBarAdapter sets the weights.
 */
public class CustomBarChart extends LinearLayout {

    public CustomBarChart(Context context) {
        this(context, null);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RowViews.text(this, R.id.title, 0);

        LinearLayout counts = new LinearLayout(context);
        RowViews.asRow(counts, HORIZONTAL);
        addView(counts);
        RowViews.text(counts, R.id.greentext, 1);
        RowViews.text(counts, R.id.redtext, 0);

        LinearLayout graph = new LinearLayout(context);
        graph.setId(R.id.graphlayout);
        graph.setOrientation(HORIZONTAL);
        addView(graph, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RowViews.dp(context, 12)));
        RowViews.text(graph, R.id.value, 1);
        RowViews.text(graph, R.id.emptyvalue, 1);

        LinearLayout labels = new LinearLayout(context);
        RowViews.asRow(labels, HORIZONTAL);
        addView(labels);
        RowViews.text(labels, R.id.leftWeight, 1);
        LinearLayout center = RowViews.add(labels, new LinearLayout(context), R.id.centerWeight, 1);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView percent = new TextView(context);
        percent.setId(R.id.greytext);
        center.addView(percent);
        RowViews.text(labels, R.id.rightWeight, 1);
    }
}
