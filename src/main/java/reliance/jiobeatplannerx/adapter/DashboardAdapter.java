/*
 * Binds a list of TrendItem records to dashboard tiles. Each tile shows a title, a count and
 * yesterday's count with an optional percentage, and items of type 33, 44 and 11 also get an up or
 * down arrow on a green or red tile. getView inflates a row once, caches its child views in a
 * DashboardViewHolder stored as the row's tag, and rebinds that holder on every call. Tapping a
 * tile passes the item at that position and its arrow view to the DashboardListener given at
 * construction. updateData swaps in a new list and asks the list view to rebind.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.util.AppUtil;

public class DashboardAdapter extends BaseAdapter {

	/**
	 * Used for inflating rows and reading strings, colors and drawables; the typefaces come from
	 * the application context instead.
	 */
	private Context mContext;
	private ArrayList<TrendItem> mDashboardList = null;
	/**
	 * Icon-font typeface for the two icon TextViews; the three Roboto faces below style the text
	 * fields.
	 */
	private Typeface icomoon;
	private Typeface   roboto_t;
	private Typeface   roboto_n;
	private Typeface   roboto_b;
	private DashboardListener mDashboardListener = null;

	public DashboardAdapter(Context context,
			ArrayList<TrendItem> dashboardList, DashboardListener dListener) {
		super();
		this.mContext = context;
		this.mDashboardList = dashboardList;
		this.mDashboardListener = dListener;
		// Font assets are read through the application-wide context from JioBeatPlanner, not the
		// passed one. Each adapter instance loads its three Roboto typefaces once here rather than
		// in every getView.
		Context c = JioBeatPlanner.getContext();
		icomoon = AppUtil.getIcomoonTypeface(c);

		roboto_t = Typeface.createFromAsset(c.getAssets(),
				"fonts/roboto_thin.ttf");
		roboto_n = Typeface.createFromAsset(c.getAssets(),
				"fonts/roboto_regular.ttf");
		roboto_b = Typeface.createFromAsset(c.getAssets(),
				"fonts/roboto_bold.ttf");
		
	}

	@Override
	public int getCount() {
		// The list given to the constructor or to updateData must be non-null, or this throws.
		return mDashboardList.size();
	}

	@Override
	public Object getItem(int pos) {

		return mDashboardList.get(pos);
	}

	@Override
	public long getItemId(int pos) {

		// The row position serves as the id, so an id may point to a different item after
		// updateData.
		return pos;
	}

	@Override
	public View getView(final int tempPos, View view, ViewGroup parent) {

		DashboardViewHolder holder = null;
		View row = view;
		try {

			// A null view means there is no recycled row to reuse; otherwise the holder saved in
			// the row's tag is reused and findViewById is skipped.
			if (row == null) {
				holder = new DashboardViewHolder();

				LayoutInflater inflater = LayoutInflater.from(mContext);
				// Inflated with a null parent, so the layout params on the root of
				// dashboard_list_item are not applied by the list.
				row = inflater.inflate(R.layout.dashboard_list_item, null);
				holder.dashboard_griditem = (RelativeLayout) row
						.findViewById(R.id.dashboard_griditem);
				holder.dashboardItemName = (TextView) row
						.findViewById(R.id.tv_dashboard_item_name);
				holder.desc_1 = (TextView) row
						.findViewById(R.id.tv_dashboard_item_desc_1);
				holder.desc_2 = (TextView) row
						.findViewById(R.id.tv_dashboard_item_desc_2);
				holder.desc_3 = (TextView) row
						.findViewById(R.id.tv_dashboard_item_desc_3);
				holder.dashboardIcon = (TextView) row
						.findViewById(R.id.tv_dashboard_item_image2);
				holder.desc_4 = (TextView) row
						.findViewById(R.id.tv_dashboard_yest_txt);
				holder.desc_5 = (TextView) row
						.findViewById(R.id.tv_dashboard_yest_txt2);
				holder.dashboardIcon2 = (TextView) row
						.findViewById(R.id.tv_dashboard_yest_img);
                holder.desc_6 = (TextView) row
                        .findViewById(R.id.tv_dashboard_yest_txt0);
				// The icon font is set only when the row is built; later binds change only the
				// icons' text and color.
				holder.dashboardIcon.setTypeface(icomoon);
				holder.dashboardIcon2.setTypeface(icomoon);
				row.setTag(holder);

			} else {
				holder = (DashboardViewHolder) row.getTag();
			}

			final TrendItem dashboardItem = mDashboardList.get(tempPos);
			holder.dashboardItemName.setText(dashboardItem.getTitle());
			holder.dashboardItemName.setTypeface(roboto_n);
			// String concatenation turns the numeric count into text.
			holder.desc_1.setText("" + dashboardItem.getCount());
			holder.desc_1.setTypeface(roboto_t);
			holder.desc_2.setTypeface(roboto_n);
			holder.desc_3.setTypeface(roboto_n);
			holder.desc_4.setText("" + dashboardItem.getYcount());
			holder.desc_4.setVisibility(View.VISIBLE);
			// A yesterday percentage of -1 means no value, so desc_5 is hidden and its text left
			// as is. Any other value is shown in brackets with a percent sign.
			if (dashboardItem.getYpercentage() == -1) {
				holder.desc_5.setVisibility(View.GONE);
			} else {
				holder.desc_5.setVisibility(View.VISIBLE);
			}
			if (dashboardItem.getYpercentage() != -1)
				holder.desc_5.setText("(" + dashboardItem.getYpercentage()
						+ "%)");
			holder.desc_5.setTypeface(roboto_n);
			holder.dashboardIcon2.setText(mContext.getResources().getString(
					R.string.yest));

			
			// The color is reset on every bind so a recycled row starts white before the type
			// branches below run.
			holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
			// Type 33 shows the overall percentage in desc_2, while types 44 and 11 run the same
			// steps but hide desc_2. Arrow type 1 gives the up glyph on a green tile, and any
			// other arrow type gives the down glyph on a red tile.
			if (dashboardItem.getType()==33) {
				if (dashboardItem.getArrowType() == 1) {
					holder.dashboardIcon.setText(mContext.getResources()
							.getText(R.string.icon_up));
					holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
					holder.dashboard_griditem.setBackgroundResource(R.drawable.rounded_green_tile);
				} else {
					holder.dashboardIcon.setText(mContext.getResources()
							.getText(R.string.icon_down));
					holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
					holder.dashboard_griditem.setBackgroundResource(R.drawable.rounded_red_tile);
				}
				holder.desc_2.setText("" + dashboardItem.getPercentage() + "%");
				holder.desc_2.setVisibility(View.VISIBLE);
				holder.dashboardIcon.setVisibility(View.VISIBLE);
				String incText = "";
				// Positive changes get a leading "+" and negative ones keep their own sign. A
				// value of -1 counts as no value and hides desc_3.
				if (dashboardItem.getPercInc() > 0) {
					incText += "+";
				} else {
					incText += "";
				}
				if (dashboardItem.getPercInc() != -1)
					holder.desc_3.setText("("+ incText
							+ dashboardItem.getPercInc() + "%)");
				holder.desc_3.setVisibility(dashboardItem.getPercInc() != -1 ? View.VISIBLE : View.GONE);
				holder.dashboardIcon.setVisibility(View.VISIBLE);

				holder.desc_4.setVisibility(View.VISIBLE);
				holder.desc_6.setVisibility(View.VISIBLE);
				holder.dashboardIcon2.setVisibility(View.VISIBLE);
			}else if(dashboardItem.getType()==44 || dashboardItem.getType()==11){
				if (dashboardItem.getArrowType() == 1) {
					holder.dashboardIcon.setText(mContext.getResources()
							.getText(R.string.icon_up));
					holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
					holder.dashboard_griditem.setBackgroundResource(R.drawable.rounded_green_tile);
				} else {
					holder.dashboardIcon.setText(mContext.getResources()
							.getText(R.string.icon_down));
					holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
					holder.dashboard_griditem.setBackgroundResource(R.drawable.rounded_red_tile);
				}
				holder.desc_2.setText("" + dashboardItem.getPercentage() + "%");
				// The text is still set, but desc_2 stays hidden for these types.
				holder.desc_2.setVisibility(View.GONE);
				holder.dashboardIcon.setVisibility(View.VISIBLE);
				// Same sign rule as the type 33 branch: the plus appears only for a positive
				// value, and -1 hides desc_3.
				String incText = "";
				if (dashboardItem.getPercInc() > 0) {
					incText += "+";
				} else {
					incText += "";
				}
				if (dashboardItem.getPercInc() != -1)
					holder.desc_3.setText("("+ incText
							+ dashboardItem.getPercInc() + "%)");
				holder.desc_3.setVisibility(dashboardItem.getPercInc() != -1 ? View.VISIBLE : View.GONE);
				holder.dashboardIcon.setVisibility(View.VISIBLE);

				holder.desc_4.setVisibility(View.VISIBLE);
				holder.desc_6.setVisibility(View.VISIBLE);
				holder.dashboardIcon2.setVisibility(View.VISIBLE);
			}
			// Copied to an effectively final local so the click listener can reach the icon view.
			final DashboardViewHolder finalViewHolder = holder;
			// A new listener is attached on every bind so a recycled row reports its current
			// position. The item is looked up when the tap happens, so it comes from whatever list
			// updateData last set.
			holder.dashboard_griditem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mDashboardListener.dashboardItemClick(
							mDashboardList.get(tempPos),
							finalViewHolder.dashboardIcon);
				}
			});
			
			return row;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * Caches one row's child views. desc_1 holds the count, desc_4 yesterday's count, desc_5
	 * yesterday's percentage, and desc_2 and desc_3 the current percentage and its change.
	 */
	class DashboardViewHolder {
		RelativeLayout dashboard_griditem = null;
		TextView dashboardIcon = null;
		TextView dashboardItemName = null;
		TextView desc_1 = null;
		TextView desc_2 = null;
		TextView desc_3 = null;
		TextView desc_4 = null;
		TextView desc_5 = null;
		TextView dashboardIcon2 = null;
        TextView desc_6 = null;
	}

	/**
	 * Stores the caller's list as it is, so later changes to that list show up on the next rebind;
	 * notifyDataSetChanged makes the list call getView again for the visible rows.
	 */
	public void updateData(ArrayList<TrendItem> resultList) {
		this.mDashboardList = resultList;
		notifyDataSetChanged();
	}

	/**
	 * Implemented by the screen that owns the grid; it receives the tapped item and that tile's
	 * arrow icon view.
	 */
	public interface DashboardListener {
		public void dashboardItemClick(TrendItem dashboardItem, TextView icon);
	}
}
