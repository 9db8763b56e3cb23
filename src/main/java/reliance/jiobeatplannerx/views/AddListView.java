package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ListView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row for a growing list: the limit (addMaxTxt), an add button (addbtn) and the added items
 * (addlist); made by DynamicUiFactory.createAddListView.
 */
public class AddListView extends LinearLayout {

    public AddListView(Context context) {
        this(context, null);
    }

    public AddListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, VERTICAL);
        LinearLayout top = new LinearLayout(context);
        RowViews.asRow(top, HORIZONTAL);
        addView(top);
        RowViews.text(top, R.id.addMaxTxt, 1);
        RowViews.add(top, new Button(context), R.id.addbtn, 0);
        RowViews.add(this, new ListView(context), R.id.addlist, 0);
    }
}
