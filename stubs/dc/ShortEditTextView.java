// Stand-in for dc.ShortEditTextView, a compound form view of the app's dynamic forms (no known library has it): a label (short_tv) over an edit box (short_et).
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a label (short_tv) over an edit box (short_et).
 */
public class ShortEditTextView extends LinearLayout {

    public ShortEditTextView(Context context) {
        super(context);
        Rows.asRow(this, VERTICAL);
        Rows.add(this, new TextView(context), R.id.short_tv, 0);
        Rows.add(this, new EditText(context), R.id.short_et, 0);
    }
}
