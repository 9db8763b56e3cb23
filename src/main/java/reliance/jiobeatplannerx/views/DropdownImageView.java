package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row of a drop-down (custdropdown) with a camera button (camera_ll); made by
 * DynamicServiceForm.customDropDownAndImageView.
 */
public class DropdownImageView extends LinearLayout {

    public DropdownImageView(Context context) {
        this(context, null);
    }

    public DropdownImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.add(this, new Spinner(context), R.id.custdropdown, 1);
        ImageButton camera = RowViews.add(this, new ImageButton(context), R.id.camera_ll, 0);
        camera.setImageResource(android.R.drawable.ic_menu_camera);
    }
}
