package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One row of a two-value table: the label (ctv) beside two value boxes (cet, cet2); made by
 * DynamicUiFactory.createMiniHashTable2.
 */
public class CustomTvEtView extends LinearLayout {

    public CustomTvEtView(Context context) {
        this(context, null);
    }

    public CustomTvEtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.ctv, 1);
        RowViews.add(this, new EditText(context), R.id.cet, 1);
        RowViews.add(this, new EditText(context), R.id.cet2, 1);
    }
}
