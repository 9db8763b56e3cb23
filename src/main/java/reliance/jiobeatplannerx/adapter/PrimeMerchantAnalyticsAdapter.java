/*
 * Shows analytics key/value pairs as rows with alternating backgrounds, drawn from a copy of the
 * list given at construction. getView trims each key and value before showing them.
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
import reliance.jiobeatplannerx.beans.AnalyticsItem;

public class PrimeMerchantAnalyticsAdapter extends BaseAdapter {
    Context context;
    ArrayList<AnalyticsItem> primeMerchantAnalyticData;
    private LayoutInflater mInflater;

    public PrimeMerchantAnalyticsAdapter(Context context,ArrayList<AnalyticsItem> primeMerchantAnalyticData){
        this.context=context;
        this.primeMerchantAnalyticData=new ArrayList<>(primeMerchantAnalyticData);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return primeMerchantAnalyticData.size();
    }

    @Override
    public Object getItem(int position) {
        return primeMerchantAnalyticData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; its views are looked up on every bind
        // because no holder is kept.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.primemerchant_data_item,null);
        }

        TextView key=convertView.findViewById(R.id.key);
        TextView val=convertView.findViewById(R.id.val);
        LinearLayout item = convertView.findViewById(R.id.item);
        // Even positions get the dark rounded background and odd ones the flipped background, so
        // rows 0 and 2 are dark and 1 and 3 are flipped. It is set on every bind so a recycled row
        // takes the right one.
        if(position%2==0)
            item.setBackgroundResource(R.drawable.roundedcorner_dark);
        else
            item.setBackgroundResource(R.drawable.roundercorner_flipped);

        // Key and value must be non-null because trim is called directly; " 42 " shows as "42".
        key.setText(primeMerchantAnalyticData.get(position).getKey().trim());
        val.setText(primeMerchantAnalyticData.get(position).getValue().trim());

        return convertView;
    }
}
