package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row for picking a video: the choose link (chooseFile), the pick status (uploadStatus) and a
 * note on the limits (note1); made by DynamicUiFactory.createVideoPicker.
 */
public class VideoPickerView extends LinearLayout {

    public VideoPickerView(Context context) {
        this(context, null);
    }

    public VideoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, VERTICAL);
        RowViews.text(this, R.id.chooseFile, 0).setText("Choose File");
        RowViews.text(this, R.id.uploadStatus, 0);
        RowViews.text(this, R.id.note1, 0);
    }
}
