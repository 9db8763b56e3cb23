// Stand-in for dc.CameraEditTextView, a compound form view of the app's dynamic forms (no known library has it): a remarks edit box (editremarks_ll) with a camera button beside it.
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a remarks edit box (editremarks_ll) with a camera button beside it.
 */
public class CameraEditTextView extends LinearLayout {

    public CameraEditTextView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new EditText(context), R.id.editremarks_ll, 1);
        ImageButton camera = new ImageButton(context);
        camera.setImageResource(android.R.drawable.ic_menu_camera);
        addView(camera);
    }
}
