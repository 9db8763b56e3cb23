package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import reliance.jiobeatplannerx.R;

/**
 * Form row of an edit box (cet) that starts read-only and an edit icon (ctv) at its end that
 * unlocks it; made by DynamicUiFactory.createCustomEditableTextBox.
 */
public class EditTextFieldView extends RelativeLayout {

    public EditTextFieldView(Context context) {
        this(context, null);
    }

    public EditTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView icon = new TextView(context);
        icon.setId(R.id.ctv);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_END);
        iconParams.addRule(CENTER_VERTICAL);
        addView(icon, iconParams);
        EditText editText = new EditText(context);
        editText.setId(R.id.cet);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editParams.addRule(START_OF, R.id.ctv);
        addView(editText, editParams);
    }
}
