/*
 * Adapter that renders a copy of a SortableListItem list as rows of three kinds. Footers show name
 * and value in the footer section, headers show the name in the header section, and other items
 * show name and value in one of two layouts that alternate by position. Each inflated row stores a
 * ViewHolder as its tag, so recycled rows skip the view lookups. Every branch sets the visibility
 * of all four sections because a recycled row may still show the previous item's kind.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.util.AppUtil;

public class AnalyticsAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    /**
     * A shallow copy made in the constructor: later changes to the caller's list do not reach the
     * adapter, but the items themselves are shared.
     */
    ArrayList<SortableListItem> analyticsItems;
    Drawable rounderCorner, rounderCornerFlipped;
    Typeface cnnSansBold, cnnSansThin;


    public AnalyticsAdapter(Context context, ArrayList<SortableListItem> analyticsItems) {
        this.context = context;
        this.analyticsItems = new ArrayList<>(analyticsItems);
        this.mLayoutInflater = LayoutInflater.from(context);
        rounderCorner = context.getDrawable(R.drawable.roundedcorner);
        rounderCornerFlipped = context.getDrawable(R.drawable.roundercorner_flipped);
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(context);
        cnnSansThin = AppUtil.getCnnSansThinTypeface(context);
    }


    @Override
    public int getCount() {
        return analyticsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return analyticsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view is expected to carry the ViewHolder that was set when it was inflated
        // here.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so the row root's layout parameters from XML are dropped.
            convertView = mLayoutInflater.inflate(R.layout.analytics_list_item, null);
            holder = new ViewHolder();
            holder.key_name = convertView.findViewById(R.id.key);
            // Each text view gets the bold face once at inflation, and recycled rows keep it.
            holder.key_name.setTypeface(cnnSansBold);
            holder.key_value = convertView.findViewById(R.id.val);
            holder.key_value.setTypeface(cnnSansBold);
            holder.key_name_flipped = convertView.findViewById(R.id.keyFlipped);

            holder.key_name_flipped.setTypeface(cnnSansBold);
            holder.key_value_flipped = convertView.findViewById(R.id.valFlipped);

            holder.key_value_flipped.setTypeface(cnnSansBold);
            holder.analyticsItemRL = convertView.findViewById(R.id.analyticsItemRL);
            holder.analyticsItemRLFlipped = convertView.findViewById(R.id.analyticsItemRLFlipped);
            holder.headerRL = convertView.findViewById(R.id.analyticsItemHeader);
            holder.headerTV = convertView.findViewById(R.id.headerName);
            holder.headerTV.setTypeface(cnnSansBold);
            holder.footerTVkey = convertView.findViewById(R.id.keyFooter);
            holder.footerTVVal = convertView.findViewById(R.id.valFooter);
            holder.footerTVkey.setTypeface(cnnSansBold);
            holder.footerTVVal.setTypeface(cnnSansBold);
            holder.footerRL = convertView.findViewById(R.id.analyticsItemFooter);
            convertView.setTag(holder);
        }
        // Footer takes precedence over header: an item flagged as both renders as a footer.
        if (analyticsItems.get(position).isFooter()) {
            holder.footerTVkey.setText(analyticsItems.get(position).getItemName());
            holder.footerTVVal.setText(analyticsItems.get(position).getValue());
            holder.footerRL.setVisibility(View.VISIBLE);
            holder.headerRL.setVisibility(View.GONE);
            holder.analyticsItemRL.setVisibility(View.GONE);
            holder.analyticsItemRLFlipped.setVisibility(View.GONE);
        } else if (analyticsItems.get(position).isHeader()) {
            holder.headerRL.setVisibility(View.VISIBLE);
            holder.footerRL.setVisibility(View.GONE);
            holder.analyticsItemRL.setVisibility(View.GONE);
            holder.analyticsItemRLFlipped.setVisibility(View.GONE);
            holder.headerTV.setText(analyticsItems.get(position).getItemName());
        } else {
            holder.headerRL.setVisibility(View.GONE);
            holder.footerRL.setVisibility(View.GONE);
            // Parity uses the absolute position, headers and footers included: with a header at 0,
            // the items at 1, 2 and 3 take the flipped, normal and flipped layouts.
            if (position % 2 == 0) {
                holder.analyticsItemRL.setVisibility(View.VISIBLE);
                holder.analyticsItemRLFlipped.setVisibility(View.GONE);
                holder.key_name.setText(analyticsItems.get(position).getItemName());
                holder.key_value.setText(analyticsItems.get(position).getValue());
            } else {
                holder.analyticsItemRL.setVisibility(View.GONE);
                holder.analyticsItemRLFlipped.setVisibility(View.VISIBLE);
                holder.key_name_flipped.setText(analyticsItems.get(position).getItemName());
                holder.key_value_flipped.setText(analyticsItems.get(position).getValue());
            }
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once at inflation and reached afterwards through the row's
     * tag.
     */
    private class ViewHolder {
        TextView key_name, key_value, headerTV, footerTVkey, footerTVVal;
        TextView key_name_flipped, key_value_flipped;
        RelativeLayout analyticsItemRL, analyticsItemRLFlipped, headerRL, footerRL;

    }
}
