package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding one edit box (cet), looked up by FTTXFeedbackFormActivity.
 */
public class CustomEditableTextBox extends LinearLayout {

    public CustomEditableTextBox(Context context) {
        this(context, null);
    }

    public CustomEditableTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new EditText(context), R.id.cet, 1);
    }
}
