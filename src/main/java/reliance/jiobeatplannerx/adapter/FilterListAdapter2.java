/*
 * Backs a tappable list of filter choices, one row per FilterOption, each showing an icon cell and
 * the option's name. The constructor copies the given list and loads the icon typeface and both
 * backgrounds once. getView binds a row from that list and sets three click listeners, and each
 * one flips the same option's selected flag through handleItemClick. That call then redraws the
 * list, so the icon background follows the flag. updateFTTXFilterList swaps in a whole new list
 * and redraws.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FilterOption;
import reliance.jiobeatplannerx.util.AppUtil;

public class FilterListAdapter2 extends BaseAdapter {
	private Context mContext;
	/**
	 * Source for every row: a copy after construction, but the caller's own list after
	 * updateFTTXFilterList.
	 */
	private ArrayList<FilterOption> mFTTXFilterSelectionList = null;
	private Drawable selectedBG ;
	private Drawable unSelectedBG ;
	private Typeface mIcomoon = null;
	private Typeface mIcomoonCat = null;
	
	public FilterListAdapter2(Context context,ArrayList<FilterOption> FTTXFilterSelectionList) {
		mContext = context;
		// A new ArrayList means later adds or removes on the caller's list do not change the row
		// count here. The FilterOption objects themselves are shared, so a selection flipped here
		// is seen through the caller's list too.
		mFTTXFilterSelectionList = new ArrayList<FilterOption>();
		mFTTXFilterSelectionList.addAll(FTTXFilterSelectionList);
		
		mIcomoon = AppUtil.getIcomoonTypeface(mContext);
		mIcomoonCat = AppUtil.getIcomoonCategoryTypeface(mContext);
		// Both backgrounds are loaded once here rather than on every bind.
		selectedBG= mContext.getResources().getDrawable(R.drawable.pob_bg_selected);
		unSelectedBG=mContext.getResources().getDrawable(R.drawable.pob_bg);
	}
	
	/**
	 * Flips the flag on the option in place. notifyDataSetChanged makes the list call getView
	 * again, and that redraw is what swaps the icon background.
	 */
	private void handleItemClick(FilterOption filterOption) {
		if(filterOption.isSelected())
			filterOption.setSelected(false);
		else
			filterOption.setSelected(true);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mFTTXFilterSelectionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFTTXFilterSelectionList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int index, View contentView, ViewGroup row) {
		final FilterViewHolder fViewHolder;
		View contentView2 = null;

		// A new row is inflated only when there is none to reuse; otherwise the holder kept in the
		// view's tag saves the findViewById lookups.
		if(contentView == null)
			{
			fViewHolder = new FilterViewHolder();
			contentView2 = LayoutInflater.from(mContext).inflate(R.layout.fttx_filter_list_item, null);
			
			fViewHolder.filterParentLL = (LinearLayout) contentView2.findViewById(R.id.filter_parent_ll);
			fViewHolder.filterName = (TextView) contentView2.findViewById(R.id.tv_filter_name);
			fViewHolder.filterIcon = (TextView) contentView2.findViewById(R.id.tv_filter_image);
			// Default icon typeface; the type branches below override it, with types 1 and 4
			// switching to the bold default.
			fViewHolder.filterIcon.setTypeface(mIcomoon);
			contentView2.setTag(fViewHolder);
			}
		else
			{
			fViewHolder = (FilterViewHolder)contentView.getTag();
			contentView2 = contentView;
			}
		// Listeners are set on every bind, not only at inflate, so a recycled row toggles the
		// option now at index rather than the one it showed before.
		fViewHolder.filterParentLL.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v) {
		handleItemClick(mFTTXFilterSelectionList.get(index));	
		}
		});
		
		fViewHolder.filterName.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v) {
		handleItemClick(mFTTXFilterSelectionList.get(index));	
		}
		});
		
		fViewHolder.filterIcon.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v) {
		handleItemClick(mFTTXFilterSelectionList.get(index));	
		}
		});
		// The filter type picks the icon. Type 1 shows the text ALL at size 16, types 2 and 3 show
		// glyphs from string resources in the icon typeface at 20, and type 4 shows O in bold at
		// 20. Other types set nothing in this chain.
		if(mFTTXFilterSelectionList.get(index).getFilterType()== (1))
		{
			fViewHolder.filterIcon.setText("ALL");
			fViewHolder.filterIcon.setTextSize(16.0f);
			fViewHolder.filterIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else if(mFTTXFilterSelectionList.get(index).getFilterType()== (2))
		{
			fViewHolder.filterIcon.setText(mContext.getString(R.string.user));
			fViewHolder.filterIcon.setTextSize(20.0f);
			fViewHolder.filterIcon.setTypeface(mIcomoon);
		}
		else if(mFTTXFilterSelectionList.get(index).getFilterType()== (3))
		{
			fViewHolder.filterIcon.setText(mContext.getString(R.string.building));
			fViewHolder.filterIcon.setTypeface(mIcomoon);
			fViewHolder.filterIcon.setTextSize(20.0f);
		}
		else if(mFTTXFilterSelectionList.get(index).getFilterType()== (4))
		{
			fViewHolder.filterIcon.setText("O");
			fViewHolder.filterIcon.setTextSize(20.0f);
			fViewHolder.filterIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}
		fViewHolder.filterName.setText(mFTTXFilterSelectionList.get(index).getFilterName());
		
		// The background follows the flag. For example, a tap that flips it to true leads to a
		// redraw that sets selectedBG.
		if(mFTTXFilterSelectionList.get(index).isSelected())
		{
			fViewHolder.filterIcon.setBackground(selectedBG);
		}
		else
		{
			fViewHolder.filterIcon.setBackground(unSelectedBG);
		}
		
		return contentView2;
	}
	
	class FilterViewHolder {
		LinearLayout filterParentLL;
		TextView filterName;
		TextView filterIcon;
		}
	
	/**
	 * Keeps the given list itself, not a copy, then redraws; getCount, getItem and the click
	 * handlers all use it from now on.
	 */
	public void updateFTTXFilterList(ArrayList<FilterOption> newFTTXFilterList) {
		mFTTXFilterSelectionList = newFTTXFilterList;
		notifyDataSetChanged();
		}
 }
