/*
 * Adapter that lists FilterItem names and tracks the chosen row in the static
 * FilterActivity.SELECTED_ITEM. A click reports the item to the FilterClickListener, records its
 * position as the selection and redraws. The selected row then gets the selected background and
 * text colour, rows whose data changed get the modified background, and the rest get the default
 * one.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FilterItem;
import reliance.jiobeatplannerx.ui.FilterActivity;

public class FilterListAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<FilterItem> mList = null;
    private FilterClickListener mListener = null;

    public FilterListAdapter(Context mContext, ArrayList<FilterItem> mList, FilterClickListener eListener) {

        this.mContext = mContext;
        // Only the constructor copies the list; updateDataSet later keeps the caller's list by
        // reference.
        this.mList = new ArrayList<>(mList);
        mListener = eListener;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null for every position; items reach callers only through the click listener.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.filter_list_item, null);
        }

        TextView eTextName = view.findViewById(R.id.tv_filter_name);
        LinearLayout mLinear = view.findViewById(R.id.ll_item);


        final FilterItem mDetails = mList.get(pos);

        eTextName.setText(mDetails.getName());
        eTextName.setVisibility(View.VISIBLE);

        // A new listener is attached on every bind. It captures pos and reads mList when clicked,
        // so after updateDataSet it reports the item now at that position.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onFilterClick(mList.get(pos));
                // The field is static, so the selection is shared with anything else that reads
                // SELECTED_ITEM and outlives this adapter; it is set after the listener returns.
                FilterActivity.SELECTED_ITEM = pos;
                notifyDataSetChanged();
            }
        });

        // Both branches set the background and text colour, so recycled rows lose the previous
        // row's styling.
        if (pos == FilterActivity.SELECTED_ITEM) {
            mLinear.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_selected_view_bg));
            eTextName.setTextColor(mContext.getResources().getColor(R.color.filteritemseltxt));
        } else {
            if (mDetails.isDataChanged()) {
                mLinear.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_modified_view_bg));
            } else{
                mLinear.setBackgroundColor(mContext.getResources().getColor(R.color.filteritembg));
                mLinear.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_default_view_bg));
            }
            eTextName.setTextColor(mContext.getResources().getColor(R.color.filteritemtxt));
        }
        return view;
    }

    public interface FilterClickListener {
        void onFilterClick(FilterItem details);
    }

    public void updateDataSet(ArrayList<FilterItem> filterList) {
         this.mList =   filterList;
         notifyDataSetChanged();
    }
}
