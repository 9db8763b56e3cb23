package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row showing a picked date (datetv, edit icon dateedit) and time (timetv, edit icon
 * timeedit).
 */
public class DateTimeItemView extends LinearLayout {

    public DateTimeItemView(Context context) {
        this(context, null);
    }

    public DateTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.datetv, 1);
        RowViews.text(this, R.id.dateedit, 0);
        RowViews.text(this, R.id.timetv, 1);
        RowViews.text(this, R.id.timeedit, 0);
    }
}
