/*
 * ArrayAdapter for spinners whose last entry is a hint. getCount reports one fewer item than the
 * adapter holds, so the dropdown never lists that final entry. Every constructor only forwards to
 * ArrayAdapter, so the hint must be added as the last element of the data.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter {
    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        // With three entries the dropdown lists two. With zero entries the count stays 0 rather
        // than going negative.
        int count = super.getCount();
//To hide hint from spinner dropdown
        return count>0 ? count-1 : count ;
    }

    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull Object[] objects) {
        super(context, resource, objects);
    }

    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
        super(context, resource, objects);
    }

    public HintSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List objects) {
        super(context, resource, textViewResourceId, objects);
    }

}
