// Stand-in for dc.RadioGroupView, a compound form view of the app's dynamic forms (no known library has it): two radio groups side by side (question1, question2), of which the form keeps one answer. One type for the spellings dc.RadioGroupView and the minified dc.e.
package dc;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: two radio groups side by side (question1, question2), of which the form keeps one answer.
 */
public class RadioGroupView extends LinearLayout {

    public RadioGroupView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new RadioGroup(context), R.id.question1, 1);
        Rows.add(this, new RadioGroup(context), R.id.question2, 1);
    }
}
