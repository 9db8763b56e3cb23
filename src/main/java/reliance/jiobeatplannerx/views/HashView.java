package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One row of a key/value table: the key label (ctv) beside its value box (cet); made by
 * DynamicUiFactory.createMiniHashTable.
 */
public class HashView extends LinearLayout {

    public HashView(Context context) {
        this(context, null);
    }

    public HashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.ctv, 1);
        RowViews.add(this, new EditText(context), R.id.cet, 1);
    }
}
