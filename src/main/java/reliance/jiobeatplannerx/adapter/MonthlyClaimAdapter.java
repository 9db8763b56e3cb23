/*
 * Lists one row per day summary with its day and date. A subordinate visit count is shown only
 * when it is nonzero. An icon is shown only when a claim was requested that day. The list is
 * copied at construction and never replaced, so the adapter shows a fixed snapshot.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.DailySummary;

public class MonthlyClaimAdapter extends BaseAdapter {
    ArrayList<DailySummary> monthlyClaimItems;
    private LayoutInflater mInflater;
    Context context;
    public MonthlyClaimAdapter(Context context,ArrayList<DailySummary> monthlyClaimItems) {
        this.monthlyClaimItems = new ArrayList<>(monthlyClaimItems);
        this.context=context;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return monthlyClaimItems.size();
    }

    @Override
    public Object getItem(int i) {
        return monthlyClaimItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null)// Reuse an existing view if there is one, else inflate a new one
            view = mInflater.inflate(R.layout.myclaim_item, null);

        ImageView rup = (ImageView) view.findViewById(R.id.rup);
        TextView sub = (TextView) view.findViewById(R.id.subcount);

        TextView day = (TextView) view.findViewById(R.id.day);
        TextView date = (TextView) view.findViewById(R.id.date);
        day.setText(monthlyClaimItems.get(i).getDay());
        date.setText(monthlyClaimItems.get(i).getDate());
        // The count arrives as text and is parsed. "0" hides the counter and "3" shows "3". A null
        // or non-numeric value throws NumberFormatException during the bind.
        if(Integer.parseInt(monthlyClaimItems.get(i).getSubordinateVisitCount())==0) {
            sub.setVisibility(View.GONE);
        }
        else
        {
            sub.setVisibility(View.VISIBLE);
            sub.setText(monthlyClaimItems.get(i).getSubordinateVisitCount());
        }
        // Only exactly "Y" shows the icon. Any other value, including lowercase, hides it. Both
        // branches set visibility because the view may be recycled.
        if(monthlyClaimItems.get(i).getIsClaimRequested().equals("Y")) {
            rup.setVisibility(View.VISIBLE);
        }
        else
        {
            rup.setVisibility(View.GONE);
        }
        return view;
    }
}
