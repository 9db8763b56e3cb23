// Stand-in for dc.SignView, a compound form view of the app's dynamic forms (no known library has it): a signature button (signature_ll), a name box (edit2_ll) and a camera button (camera_ll).
package dc;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a signature button (signature_ll), a name box (edit2_ll) and a camera button (camera_ll).
 */
public class SignView extends LinearLayout {

    public SignView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        ImageButton sign = Rows.add(this, new ImageButton(context), R.id.signature_ll, 0);
        sign.setImageResource(android.R.drawable.ic_menu_edit);
        Rows.add(this, new EditText(context), R.id.edit2_ll, 1);
        ImageButton camera = Rows.add(this, new ImageButton(context), R.id.camera_ll, 0);
        camera.setImageResource(android.R.drawable.ic_menu_camera);
    }
}
