// Stand-in for dc.HorizontalEditTextView, a compound form view of the app's dynamic forms (no known library has it): two labelled edit boxes side by side (text1_hl/edit1_hl, text2_hl/edit2_hl).
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: two labelled edit boxes side by side (text1_hl/edit1_hl, text2_hl/edit2_hl).
 */
public class HorizontalEditTextView extends LinearLayout {

    public HorizontalEditTextView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new TextView(context), R.id.text1_hl, 1);
        Rows.add(this, new EditText(context), R.id.edit1_hl, 1);
        Rows.add(this, new TextView(context), R.id.text2_hl, 1);
        Rows.add(this, new EditText(context), R.id.edit2_hl, 1);
    }
}
