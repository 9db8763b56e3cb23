// Stand-in for dc.DualTextView, a compound form view of the app's dynamic forms (no known library has it): two labels (text1_hl, text2_hl), each over a photo button (image1_hl, image2_hl).
package dc;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row: two labels (text1_hl, text2_hl), each over a photo button (image1_hl, image2_hl).
 */
public class DualTextView extends LinearLayout {

    public DualTextView(Context context) {
        super(context);
        Rows.asRow(this, HORIZONTAL);
        LinearLayout first = column(context);
        Rows.add(first, new TextView(context), R.id.text1_hl, 0);
        Rows.add(first, cameraButton(context), R.id.image1_hl, 0);
        LinearLayout second = column(context);
        Rows.add(second, new TextView(context), R.id.text2_hl, 0);
        Rows.add(second, cameraButton(context), R.id.image2_hl, 0);
    }

    private LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private static ImageButton cameraButton(Context context) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_camera);
        return button;
    }
}
