// Stand-in for dc.TextViewImage, a compound form view of the app's dynamic forms (no known library has it): a label (textview_camera) with a camera button beside it.
package dc;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: a label (textview_camera) with a camera button beside it.
 */
public class TextViewImage extends LinearLayout {

    public TextViewImage(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        Rows.add(this, new TextView(context), R.id.textview_camera, 1);
        ImageButton camera = new ImageButton(context);
        camera.setImageResource(android.R.drawable.ic_menu_camera);
        addView(camera);
    }
}
