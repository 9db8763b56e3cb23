// Stand-in for dc.SliderEditTextView, a compound form view of the app's dynamic forms (no known library has it): a slider (seekbar_ll) with a number box (edit_ll) beside it.
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a slider (seekbar_ll) with a number box (edit_ll) beside it.
 */
public class SliderEditTextView extends LinearLayout {

    public SliderEditTextView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new SeekBar(context), R.id.seekbar_ll, 3);
        Rows.add(this, new EditText(context), R.id.edit_ll, 1);
    }
}
