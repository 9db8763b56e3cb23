package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row holding a list (form_recycler_view); made by DynamicServiceForm.customRecyclerView.
 */
public class RecyclerViewContainer extends LinearLayout {

    public RecyclerViewContainer(Context context) {
        this(context, null);
    }

    public RecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, VERTICAL);
        RecyclerView list = RowViews.add(this, new RecyclerView(context), R.id.form_recycler_view, 0);
        list.setLayoutManager(new LinearLayoutManager(context));
    }
}
