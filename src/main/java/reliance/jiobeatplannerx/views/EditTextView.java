package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding one edit box (cet); made by DynamicUiFactory.createEditTextBox.
 */
public class EditTextView extends RelativeLayout {

    public EditTextView(Context context) {
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText editText = new EditText(context);
        editText.setId(R.id.cet);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
