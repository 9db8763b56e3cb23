/*
 * Backs a list of checkable filter titles, one TrendItem per row, and draws each row's check mark
 * from the item's own checked flag. A tap does not toggle anything here; it passes the tapped item
 * to the DashboardFilterFragment given to the constructor. That fragment is expected to change the
 * flags and push a new list through updateData, which redraws the rows.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.fragment.DashboardFilterFragment;

public class DashboardFilterAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TrendItem> mDashboardList;

    private LayoutInflater mInflater;

    /**
     * Built once in the constructor and applied to every row. Both the checked and unchecked
     * entries map to DarkGray, so the check mark keeps the same tint in either state.
     */
    private ColorStateList colorStateList = null;

    private int mParentLayout;
    private DashboardFilterListener mDashboardFilterListener;

    public interface DashboardFilterListener {
        void handleDashboardFilterSelect(TrendItem item);
    }

    public DashboardFilterAdapter( Context mContext, int parentLayout, ArrayList<TrendItem> mArrayList, DashboardFilterFragment dashboardFilterFragment) {
        this.mContext = mContext;
        mParentLayout = parentLayout;
        mDashboardList = mArrayList;
        // The assignment compiles only because DashboardFilterFragment implements
        // DashboardFilterListener, so that fragment receives every row tap.
        mDashboardFilterListener = dashboardFilterFragment;
        mInflater = LayoutInflater.from(mContext);

        //Check mark tint for unchecked and checked states
        colorStateList = new ColorStateList(new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }  // checked
        }, new int[] {
                mContext.getResources().getColor(R.color.DarkGray), mContext.getResources().getColor(R.color.DarkGray)
        });
    }
    @Override
    public int getCount() {
        return mDashboardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDashboardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        // A new row is inflated and its holder attached as the tag only when the list offers no
        // recycled view; otherwise the holder is reused through the tag.
        if (convertView == null) {
            holder = new FilterViewHolder();
            // Inflating with a null parent means the layout params on the XML root are not applied
            // to the row.
            convertView = mInflater.inflate(mParentLayout, null);
            holder.roleTypeName = (CheckedTextView) convertView.findViewById(R.id.title_name);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        final TrendItem filterItem = mDashboardList.get(position);

        //update the checked state
        if (filterItem.isChecked()) {
            // The checked state is set in both branches because a recycled row still shows the
            // previous item's state.
            holder.roleTypeName.setChecked(true);
        } else {
            holder.roleTypeName.setChecked(false);
        }
        holder.roleTypeName.setText(filterItem.getTitle());
        holder.roleTypeName.setCheckMarkTintList(colorStateList);
        holder.roleTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the tap happens, using the position captured at bind
                // time, so after updateData it reads from the current list.
                mDashboardFilterListener.handleDashboardFilterSelect(mDashboardList.get(position));
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the list view to rebind every
     * visible row.
     */
    public void updateData(ArrayList<TrendItem> dataList) {
        mDashboardList = dataList;
        notifyDataSetChanged();
    }

    class FilterViewHolder {
        CheckedTextView roleTypeName;
    }
}
