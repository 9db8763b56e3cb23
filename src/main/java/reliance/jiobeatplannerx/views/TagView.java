package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import mabbas007.tagsedittext.TagsEditText;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One row of a tag table: the label (ctv), the tags box (cet) and a QR scan button (qrscannerbtn);
 * made by DynamicUiFactory.createMiniTagTable.
 */
public class TagView extends LinearLayout {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.ctv, 1);
        RowViews.add(this, new TagsEditText(context), R.id.cet, 2);
        ImageView scan = RowViews.add(this, new ImageView(context), R.id.qrscannerbtn, 0);
        scan.setImageResource(android.R.drawable.ic_menu_camera);
    }
}
