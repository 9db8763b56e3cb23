package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * One group of the navigation drawer: the group heading (heading_tv) over its items (listView);
 * filled by CustomNavigationMenuUtil.
 */
public class NavMenuGroupView extends LinearLayout {

    public NavMenuGroupView(Context context) {
        this(context, null);
    }

    public NavMenuGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, VERTICAL);
        RowViews.text(this, R.id.heading_tv, 0).setPadding(RowViews.dp(context, 16), RowViews.dp(context, 8), 0, 0);
        ListView list = RowViews.add(this, new ListView(context), R.id.listView, 0);
        list.getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }
}
