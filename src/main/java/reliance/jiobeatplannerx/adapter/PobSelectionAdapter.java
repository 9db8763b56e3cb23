/*
 * Shows PobItem entries as rows with an icon and a name, where tapping any part of a row flips
 * that item's selected flag and redraws the list. Several items can be selected at once because
 * the flag lives on each PobItem, not in the adapter. The icon shows a glyph or a short bold label
 * chosen by the item's POB type, on a background that marks whether it is selected.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PobItem;
import reliance.jiobeatplannerx.util.AppUtil;

public class PobSelectionAdapter extends BaseAdapter {
	
	private ArrayList<PobItem> 	mPOBSelectionList = null;
	private Context 				mContext 	 = null;
	private Typeface				mIcomoon	 = null;
	private Typeface				mIcomoonCat	 = null;
	private Drawable selectedBG;
	private Drawable unSelectedBG;
	
	public PobSelectionAdapter(Context context, ArrayList<PobItem> listItems) {
		super();
		this.mContext = context;
		// The list is copied, but the PobItem objects are shared, so selection changes are seen on
		// the caller's items.
		this.mPOBSelectionList = new ArrayList<PobItem>();
		this.mPOBSelectionList.addAll(listItems);
		this.mIcomoon = AppUtil.getIcomoonTypeface(mContext);
		this.mIcomoonCat = AppUtil.getIcomoonCategoryTypeface(mContext);
		selectedBG = mContext.getResources().getDrawable(R.drawable.pob_bg_selected);
		unSelectedBG = mContext.getResources().getDrawable(R.drawable.pob_bg);
		
	}

	@Override
	public int getCount() {
		return mPOBSelectionList.size();
	}

	@Override
	public Object getItem(int index) {
		return mPOBSelectionList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		
		View row = view;
		
		PobViewHolder holder = null;
		
		if (row == null) {
			holder = new PobViewHolder();

			LayoutInflater inflater = LayoutInflater.from(mContext);
			row = inflater.inflate(R.layout.pob_list_item, null);
			holder.pobParentLL = (LinearLayout) row
					.findViewById(R.id.pob_parent_ll);
			holder.pobName = (TextView) row
					.findViewById(R.id.tv_pob_name);
			holder.pobIcon = (TextView) row
					.findViewById(R.id.tv_pob_image);
			// Set when the row is built; the type checks below may then switch the icon to the
			// bold default face.
			holder.pobIcon.setTypeface(this.mIcomoon);

			row.setTag(holder);

		} else {
			holder = (PobViewHolder) row.getTag();
		}
		
		// The parent, the name and the icon all get the same toggle, so a tap anywhere on the row
		// selects or deselects the item at this position.
		holder.pobParentLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				handleItemClick(mPOBSelectionList.get(index));
			}
		});
		
		holder.pobName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				handleItemClick(mPOBSelectionList.get(index));
			}
		});
		
		holder.pobIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				handleItemClick(mPOBSelectionList.get(index));
			}
		});
		
		// Type 1 uses the building glyph from the icon font, and types 2, 3, 4 and 8 show bold
		// text labels. Other types set no icon text here.
		if (mPOBSelectionList.get(index).getPobType() == 2) {
			holder.pobIcon.setText("A");
			holder.pobIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}else if (mPOBSelectionList.get(index).getPobType() == 3) {
			holder.pobIcon.setText("Jio");
			holder.pobIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}else if (mPOBSelectionList.get(index).getPobType() == 1) {
			holder.pobIcon.setText(mContext.getString(R.string.building));
			holder.pobIcon.setTypeface(mIcomoon);
		}else if (mPOBSelectionList.get(index).getPobType() == 4) {
			holder.pobIcon.setText("L");
			holder.pobIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}else if (mPOBSelectionList.get(index).getPobType() == 8) {
			holder.pobIcon.setText("B");
			holder.pobIcon.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		
		holder.pobName.setText(mPOBSelectionList.get(index).getPobName());
		
		// The background is set on every bind so a recycled row shows the current selection.
		if (mPOBSelectionList.get(index).isSelected()) {
			holder.pobIcon.setBackground(selectedBG);
		} else {
			holder.pobIcon.setBackground(unSelectedBG);
		}

		return row;
	}
	
	/**
	 * Flips the flag on the item itself and rebinds the visible rows so its background changes.
	 */
	private void handleItemClick(PobItem selectedItem){
		if (selectedItem.isSelected()) {
			selectedItem.setSelected(false);
		}else {
			selectedItem.setSelected(true);
		}
		notifyDataSetChanged();
	}
	
	class PobViewHolder {
		LinearLayout 	 	pobParentLL  = null;
		TextView			pobIcon	 = null;
		TextView		 	pobName	 = null;
	}
	
	/**
	 * Keeps the caller's list itself, unlike the constructor, which copies it.
	 */
	public void updatePOBList(ArrayList<PobItem> pobSelectionList) {
		this.mPOBSelectionList = pobSelectionList;
		notifyDataSetChanged();
	}
}
