package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Date label (otvh) of one day in the engineers availability / schedule tables.
 */
public class CustomTvOrderView extends LinearLayout {

    public CustomTvOrderView(Context context) {
        this(context, null);
    }

    public CustomTvOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.otvh, 1).setPadding(0, RowViews.dp(context, 8), 0, RowViews.dp(context, 8));
    }
}
