package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Space;

import reliance.jiobeatplannerx.R;

/**
 * Header row of the two-value table built by DynamicUiFactory.createMiniHashTable2: it keeps the
 * label column and the two value columns of the CustomTvEtView rows below it aligned.
 */
public class CustomTvTvView extends LinearLayout {

    public CustomTvTvView(Context context) {
        this(context, null);
    }

    public CustomTvTvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new Space(context), NO_ID, 1);
        RowViews.add(this, new Space(context), NO_ID, 1);
        RowViews.add(this, new Space(context), NO_ID, 1);
    }
}
