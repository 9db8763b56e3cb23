// Stand-in for dc.DropDownView, a compound form view of the app's dynamic forms (no known library has it): a full-width drop-down (custdropdown).
package dc;

import android.content.Context;
import android.widget.Spinner;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a full-width drop-down (custdropdown).
 */
public class DropDownView extends LinearLayout {

    public DropDownView(Context context) {
        super(context);
        Rows.asRow(this, VERTICAL);
        Rows.add(this, new Spinner(context), R.id.custdropdown, 0);
    }
}
