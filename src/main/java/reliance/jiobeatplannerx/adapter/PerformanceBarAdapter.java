/*
 * Renders one horizontal bar row per KeyCountSummary. The bar and the labels are sized with
 * LinearLayout weights taken from the item's percent value. It also shows the count and total
 * count as numbers, the percent as text, and an optional retailer count. No view holder is used,
 * so every child view is looked up again on each bind.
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
import reliance.jiobeatplannerx.beans.KeyCountSummary;
import reliance.jiobeatplannerx.views.CustomBarChart;

public class PerformanceBarAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<KeyCountSummary> mDashboardList;

    public PerformanceBarAdapter(Context mContext, ArrayList<KeyCountSummary> mdataList) {
        this.mContext = mContext;
        mDashboardList=mdataList;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered; the rest of the binding runs
        // every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.performancedashboard_detail_list_item, null);
        }
        CustomBarChart chart = (CustomBarChart) convertView.findViewById(R.id.chart);

        //Get Details
        KeyCountSummary chartItem = mDashboardList.get(position);

        // Most child views are searched inside the chart view. The retailer label is searched from
        // the row root instead.
        TextView val = (TextView) chart.findViewById(R.id.value);
        TextView empty = (TextView) chart.findViewById(R.id.emptyvalue);
        TextView greentextv = (TextView) chart.findViewById(R.id.greentext);
        TextView redtextv = (TextView) chart.findViewById(R.id.redtext);
        TextView greytextv = (TextView) chart.findViewById(R.id.greytext);
        TextView title = (TextView) chart.findViewById(R.id.title);
        TextView retailer=(TextView)convertView.findViewById(R.id.retailerCount);
        LinearLayout graphll=(LinearLayout)chart.findViewById(R.id.graphlayout);
        TextView lwt=(TextView)chart.findViewById(R.id.leftWeight);
        TextView rwt=(TextView)chart.findViewById(R.id.rightWeight);
        LinearLayout cwt=(LinearLayout)chart.findViewById(R.id.centerWeight);
        // Both branches set the text. View.INVISIBLE, unlike GONE, still reserves the label's
        // space, so every row keeps the same height.
        if(chartItem.isRetailer()){
            //visible
            retailer.setVisibility(View.VISIBLE);
            retailer.setText("Retailers : "+chartItem.getRetailerCount());
        }else{
            //invisible
            retailer.setVisibility(View.INVISIBLE);
            retailer.setText("Retailers : "+chartItem.getRetailerCount());
        }

        title.setText(chartItem.getKey());
        // Concatenating with an empty string passes a String to setText. An int argument would be
        // read as a string resource id instead.
        greentextv.setText(""+chartItem.getCount());
        redtextv.setText(""+chartItem.getTotalCount());

        // A row whose count and total are both zero gets a grey bar background; any other row gets
        // red.
        if(chartItem.getCount()==0&&chartItem.getTotalCount()==0){
            graphll.setBackground(mContext.getResources().getDrawable(R.drawable.graph_rounded_grey));
        }else {
            graphll.setBackground(mContext.getResources().getDrawable(R.drawable.graph_rounded_red));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // The value and empty segments split a total weight of 100. For percent 30, val gets
        // weight 70 and empty gets 30.
        params.weight = 100- chartItem.getPercent();
        val.setLayoutParams(params);
        LinearLayout.LayoutParams paramEmpty = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        paramEmpty.weight=chartItem.getPercent();
        empty.setLayoutParams(paramEmpty);

        LinearLayout.LayoutParams paramlt = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The left label weight is percent minus 5 when percent is above 5, and percent itself
        // otherwise. For percent 30 this gives 25, and for percent 4 it gives 4.
        paramlt.weight=chartItem.getPercent()>5?chartItem.getPercent()-5:chartItem.getPercent();
        lwt.setLayoutParams(paramlt);

        LinearLayout.LayoutParams paramrt = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Subtraction binds tighter than the comparison, so this tests 100 minus percent against
        // 5. For percent 30, 70 is greater than 5, so the weight is 65.
        paramrt.weight=100- chartItem.getPercent()>5?100- chartItem.getPercent()-5:100- chartItem.getPercent();
        rwt.setLayoutParams(paramrt);

        LinearLayout.LayoutParams paramcw = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

        // With the fixed centre weight of 10, percent 30 gives label weights of 25, 10 and 65,
        // which sum to 100.
        paramcw.weight= 10;
        cwt.setLayoutParams(paramcw);


        // The int cast drops any fractional part, so a percent of 33.7 would display as "33%".
        greytextv.setText((int)chartItem.getPercent()+"%");
           return convertView;
    }
    /**
     * Replaces the list by reference and rebinds the visible rows.
     */
    public void updateData(ArrayList<KeyCountSummary> dataList) {
        mDashboardList = dataList;
        notifyDataSetChanged();
    }
}
