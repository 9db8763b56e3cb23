/*
 * Shows sub filter options as checkable text rows and hands the tapped option's bean to the
 * listener. The adapter never flips the checked flag itself, so a row's mark changes only after
 * the caller updates the bean and the list is redrawn. The constructor copies the given list.
 * updateData instead stores the given list by reference and calls notifyDataSetChanged.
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
import reliance.jiobeatplannerx.beans.SubFilterBean;

public class SubFilterAdapter extends BaseAdapter {
    Context mContext;
    CheckBoxClickListener mCheckBoxClickListener;
    ArrayList<SubFilterBean>subFilterBeanArrayList = null;
    /**
     * Built once and shared by every row. Both the checked and unchecked states map to the same
     * dark gray, so the mark's tint does not change with state.
     */
    private ColorStateList colorStateList = null;
    public SubFilterAdapter(Context context, ArrayList<SubFilterBean> subFilterBeanArrayList, CheckBoxClickListener checkBoxClickListener) {
        mContext = context;
        this.subFilterBeanArrayList = new ArrayList<>(subFilterBeanArrayList);
        mCheckBoxClickListener = checkBoxClickListener;
        int colors[] = new int[] {
                mContext.getColor(R.color.DarkGray),
                mContext.getColor(R.color.DarkGray)
        };
        // A negated attribute matches when that state is absent, and the first matching entry is
        // used, so each state gets its own entry.
        int states[][] = new int[][] {
                new int[] {- android.R.attr.state_checked },
                new int[] {android.R.attr.state_checked}
        };
        colorStateList = new ColorStateList(states,colors);
    }

    @Override
    public int getCount() {
        return subFilterBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view  == null)// Reuse an existing view if there is one, else inflate a new one
            view = LayoutInflater.from(mContext).inflate(R.layout.checkbox_listitem, null);
        CheckedTextView nameTV = (CheckedTextView)view.findViewById(R.id.checkbox_name);
        nameTV.setCheckMarkTintList(colorStateList);
        SubFilterBean subFilterBean = subFilterBeanArrayList.get(i);
        nameTV.setText(subFilterBean.getName());
        // Set both ways on every bind because a recycled view keeps the previous row's mark.
        if(subFilterBean.isChecked())
            nameTV.setChecked(true);
        else
            nameTV.setChecked(false);

        nameTV.setOnClickListener(new View.OnClickListener() {
            // Add Click Listener on Check box
            @Override
            public void onClick(View v) {
                // Reads the list by position at tap time, so it follows whichever list updateData
                // last stored.
                mCheckBoxClickListener.handleCheckBoxClick(subFilterBeanArrayList.get(i));
            }
        });
        return view;
    }
    /**
     * The given list is held by reference, not copied, unlike the one passed to the constructor.
     */
    public void updateData(ArrayList<SubFilterBean>subFilterBeanArrayList){
        this.subFilterBeanArrayList = subFilterBeanArrayList;
        notifyDataSetChanged();
    }
    public interface CheckBoxClickListener {
        void handleCheckBoxClick(SubFilterBean subFilterBean);
    }
}
