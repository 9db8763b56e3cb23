package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding one edit box (cet); made by DynamicUiFactory.createEditTextBox.
 */
public class EditTextView extends LinearLayout {

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new EditText(context), R.id.cet, 1);
    }
}
