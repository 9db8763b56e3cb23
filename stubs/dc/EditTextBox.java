// Stand-in for dc.EditTextBox, a compound form view of the app's dynamic forms (no known library has it): a full-width edit box (cet).
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a full-width edit box (cet).
 */
public class EditTextBox extends LinearLayout {

    public EditTextBox(Context context) {
        super(context);
        Rows.asRow(this, VERTICAL);
        Rows.add(this, new EditText(context), R.id.cet, 0);
    }
}
