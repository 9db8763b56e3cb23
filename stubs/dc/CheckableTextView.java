// Stand-in for dc.CheckableTextView, a compound form view of the app's dynamic forms (no known library has it): two labels (text1, text2) and a check box (check).
package dc;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: two labels (text1, text2) and a check box (check).
 */
public class CheckableTextView extends LinearLayout {

    public CheckableTextView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new TextView(context), R.id.text1, 1);
        Rows.add(this, new TextView(context), R.id.text2, 1);
        Rows.add(this, new CheckBox(context), R.id.check, 0);
    }
}
