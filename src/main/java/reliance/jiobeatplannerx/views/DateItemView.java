package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row showing a picked date (datetv) with an edit icon (dateedit) that opens the date picker.
 */
public class DateItemView extends LinearLayout {

    public DateItemView(Context context) {
        this(context, null);
    }

    public DateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.datetv, 1);
        RowViews.text(this, R.id.dateedit, 0);
    }
}
