package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding one button (add_ll); made by DynamicServiceForm.customButtonView.
 */
public class ButtonView extends LinearLayout {

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new Button(context), R.id.add_ll, 1);
    }
}
