package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding one multi-line edit box (cet); made by DynamicUiFactory.createEditTextBoxBig.
 */
public class BigEditTextView extends LinearLayout {

    public BigEditTextView(Context context) {
        this(context, null);
    }

    public BigEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        EditText editText = RowViews.add(this, new EditText(context), R.id.cet, 1);
        editText.setMinLines(3);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }
}
