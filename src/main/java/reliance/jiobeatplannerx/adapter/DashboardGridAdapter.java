/*
 * Fills a dashboard grid with one tile per ServiceTypeItem, showing an icon glyph drawn in an icon
 * font and a type name. When a tile is tapped, the item and its position go to the listener from
 * the constructor. Highlighting comes only from each item's selected flag, so the listener is
 * expected to update the flags and call updateData to repaint the tiles. View holders are stored
 * in the view tags so that tiles can be recycled.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ServiceTypeItem;
import reliance.jiobeatplannerx.util.AppUtil;

public class DashboardGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ServiceTypeItem> mDashboardList;
    /**
     * Loaded once in the constructor and applied only when a tile is first inflated.
     */
    private Typeface icomoon;
    DashboardItemClickListener dashboardListener;

    public interface DashboardItemClickListener {
        void dashboardItemClick(ServiceTypeItem selectedBean, int position);
    }

    public DashboardGridAdapter(Context mContext, ArrayList<ServiceTypeItem> mdataList, DashboardItemClickListener dbs) {
        this.dashboardListener = dbs;
        this.mContext = mContext;
        mDashboardList = mdataList;
        // The typeface comes from the context returned by JioBeatPlanner.getContext(), not from
        // the context passed in.
        icomoon = AppUtil.getIcomoonPerformanceTypeface(JioBeatPlanner.getContext());
    }
    @Override
    public int getCount() {
        return mDashboardList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDashboardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Any exception raised while binding is printed and then swallowed. The method still
        // returns convertView, which may be only partly bound, or null if the failure came before
        // inflation.
        try {
            GridViewHolder holder;
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.performancedashboard_list_item, null);
                holder.dashboard_griditem = (RelativeLayout) convertView.findViewById(R.id.dashboard_griditem);
                holder.dashboardItemName = (TextView) convertView.findViewById(R.id.tv_dashboard_item_name);
                holder.dashboardIcon = (TextView) convertView.findViewById(R.id.tv_dashboard_item_icon);
                // The typeface is set only on creation; recycled tiles keep it, so it is not set
                // again on each bind.
                holder.dashboardIcon.setTypeface(icomoon);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }
            //Bind Data in Holder View
            final ServiceTypeItem dBean = mDashboardList.get(position);
            holder.dashboardItemName.setText(dBean.getTypeName());
            holder.dashboardIcon.setText(dBean.getIcomoon());

            // A new listener is attached on each bind, capturing this bind's item and position. A
            // recycled tile therefore always reports the item it currently shows.
            holder.dashboard_griditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dashboardListener.dashboardItemClick(dBean, position);
                }
            });
            // Selected tiles get white text on a Gray background, and unselected tiles get gray
            // text on white. All three colors are set in both branches so that a recycled tile
            // loses its earlier look.
            if (dBean.isSelected()) {
                holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
                holder.dashboardItemName.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
                holder.dashboard_griditem.setBackgroundColor(mContext.getResources().getColor(R.color.Gray));
            } else {
                holder.dashboardIcon.setTextColor(mContext.getResources().getColor(R.color.Gray));
                holder.dashboardItemName.setTextColor(mContext.getResources().getColor(R.color.flat_gray));
                holder.dashboard_griditem.setBackgroundColor(mContext.getResources().getColor(R.color.white_text_color));
            }
        }catch (Exception ne){
            ne.printStackTrace();
        }
        return convertView;
    }
    /**
     * Swaps in the new list by reference and triggers a redraw, which is how a selection change
     * made by the listener becomes visible.
     */
    public void updateData(ArrayList<ServiceTypeItem> dataList) {
        this.mDashboardList = dataList;
        notifyDataSetChanged();
    }
    class GridViewHolder {
        TextView dashboardItemName;
        TextView dashboardIcon;
        RelativeLayout dashboard_griditem;
    }
}
