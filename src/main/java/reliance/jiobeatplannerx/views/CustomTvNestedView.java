package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Header row of the check box table: five column labels (tv1..tv5) over CustomTvCbView rows.
 */
public class CustomTvNestedView extends LinearLayout {

    public CustomTvNestedView(Context context) {
        this(context, null);
    }

    public CustomTvNestedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.tv1, 1);
        RowViews.text(this, R.id.tv2, 1);
        RowViews.text(this, R.id.tv3, 1);
        RowViews.text(this, R.id.tv4, 1);
        RowViews.text(this, R.id.tv5, 1);
    }
}
