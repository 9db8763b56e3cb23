/*
 * Adapter that shows FilterItem2 names as CheckedTextView rows whose check state mirrors each
 * item's isChecked. A click only hands the item to the RadioClickListener and nothing here flips
 * any flag, so the marks change only when rows are rebound, for example after updateData. The
 * constructor copies the list, while updateData keeps the given list by reference.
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
import reliance.jiobeatplannerx.beans.FilterItem2;

public class RadioButtonAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<FilterItem2> subFilterBeanArrayList = null;
    RadioClickListener mRadioButtonClickListener;
    private ColorStateList colorStateList=null;
    public RadioButtonAdapter(Context mContext, ArrayList<FilterItem2> subFilterBeanArrayList, RadioClickListener mCheckClickListener) {
        this.mContext = mContext;
        this.subFilterBeanArrayList = new ArrayList<FilterItem2>(subFilterBeanArrayList);
        this.mRadioButtonClickListener = mCheckClickListener;
        // The -state_checked spec matches views that are not checked; with both colours set to
        // DarkGray, the mark is tinted the same either way.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                mContext.getResources().getColor(R.color.DarkGray),  // un checked color
                mContext.getResources().getColor(R.color.DarkGray), // checked color
        };

        colorStateList=new ColorStateList(states, colors);
    }

    @Override
    public int getCount() {
        return subFilterBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem yields null for all positions; items reach callers through the click listener.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radiobutton_listitem, null);
        }
        CheckedTextView radioButtonTextview = (CheckedTextView) convertView.findViewById(R.id.radiobtn_name);
        radioButtonTextview.setCheckMarkTintList(colorStateList);

        FilterItem2 mSubFilterBean = subFilterBeanArrayList.get(position);

        radioButtonTextview.setText(mSubFilterBean.getName());
        // Both branches set the state, so a recycled row never keeps the previous item's check.
        if (mSubFilterBean.isChecked()) {
            radioButtonTextview.setChecked(true);
        } else {
            radioButtonTextview.setChecked(false);
        }

        radioButtonTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at click time, so after updateData the click reports whatever
                // item now sits at that position.
                mRadioButtonClickListener.handleRadioButtonClick(subFilterBeanArrayList.get(position));
            }
        });
        return convertView;
    }

    public interface RadioClickListener {
        void handleRadioButtonClick(FilterItem2 mfilterBean);
    }

    public void updateData(ArrayList<FilterItem2> arrayMenuList) {
        this.subFilterBeanArrayList =arrayMenuList;
        notifyDataSetChanged();
    }
}
