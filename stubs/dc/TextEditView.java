// Stand-in for dc.TextEditView, a compound form view of the app's dynamic forms (no known library has it): a label (text1_ll), a number box (edit1_ll) and a light hint line (subtext).
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a label (text1_ll), a number box (edit1_ll) and a light hint line (subtext).
 */
public class TextEditView extends LinearLayout {

    public TextEditView(Context context) {
        super(context);
        Rows.asRow(this, VERTICAL);
        Rows.add(this, new TextView(context), R.id.text1_ll, 0);
        Rows.add(this, new EditText(context), R.id.edit1_ll, 0);
        Rows.add(this, new TextView(context), R.id.subtext, 0);
    }
}
