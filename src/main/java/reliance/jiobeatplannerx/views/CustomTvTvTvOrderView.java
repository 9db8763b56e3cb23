package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One day of the engineers availability / schedule tables: six slot columns (otv1..otv6).
 */
public class CustomTvTvTvOrderView extends LinearLayout {

    public CustomTvTvTvOrderView(Context context) {
        this(context, null);
    }

    public CustomTvTvTvOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        int pad = RowViews.dp(context, 8);
        RowViews.text(this, R.id.otv1, 1).setPadding(0, pad, 0, pad);
        RowViews.text(this, R.id.otv2, 1).setPadding(0, pad, 0, pad);
        RowViews.text(this, R.id.otv3, 1).setPadding(0, pad, 0, pad);
        RowViews.text(this, R.id.otv4, 1).setPadding(0, pad, 0, pad);
        RowViews.text(this, R.id.otv5, 1).setPadding(0, pad, 0, pad);
        RowViews.text(this, R.id.otv6, 1).setPadding(0, pad, 0, pad);
    }
}
