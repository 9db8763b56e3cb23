// Stand-in for dc.HeadingSubheadingView, a compound form view of the app's dynamic forms (no known library has it): a heading (heading_tv) over a sub-heading (subheading_tv).
package dc;

import android.content.Context;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a heading (heading_tv) over a sub-heading (subheading_tv).
 */
public class HeadingSubheadingView extends LinearLayout {

    public HeadingSubheadingView(Context context) {
        super(context);
        Rows.asRow(this, VERTICAL);
        Rows.add(this, new TextView(context), R.id.heading_tv, 0);
        Rows.add(this, new TextView(context), R.id.subheading_tv, 0);
    }
}
