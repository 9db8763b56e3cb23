package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One row of a check box table: the label (ctv) and four check boxes (cb1..cb4); made by
 * DynamicUiFactory.createCheckboxTable.
 */
public class CustomTvCbView extends LinearLayout {

    public CustomTvCbView(Context context) {
        this(context, null);
    }

    public CustomTvCbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.ctv, 1);
        RowViews.add(this, new CheckBox(context), R.id.cb1, 1);
        RowViews.add(this, new CheckBox(context), R.id.cb2, 1);
        RowViews.add(this, new CheckBox(context), R.id.cb3, 1);
        RowViews.add(this, new CheckBox(context), R.id.cb4, 1);
    }
}
