package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row of an edit box (cet) that starts read-only and an edit icon (ctv) that unlocks it; made by DynamicUiFactory.createCustomEditableTextBox.
 */
public class EditTextFieldView extends LinearLayout {

    public EditTextFieldView(Context context) {
        this(context, null);
    }

    public EditTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new EditText(context), R.id.cet, 1);
        RowViews.text(this, R.id.ctv, 0);
    }
}
