package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row showing a picked time (timetv) with an edit icon (timeedit) that opens the time picker.
 */
public class TimeItemView extends LinearLayout {

    public TimeItemView(Context context) {
        this(context, null);
    }

    public TimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.timetv, 1);
        RowViews.text(this, R.id.timeedit, 0);
    }
}
