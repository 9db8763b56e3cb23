/*
 * Shows one row per daily claim item: points, name, employee id, distance, two claimed amounts,
 * and a badge colored by the item's status code. The constructor copies the given list into its
 * own ArrayList, so later adds or removes on the caller's list are not seen here. The items
 * themselves are shared with the caller. Ticking a row's check box writes the selected flag onto
 * that item and then hands the item to the listener. Tapping the row area reports only the
 * position, which indexes this adapter's copy.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.DailyClaimItem;

public class DailyClaimAdapter extends BaseAdapter {
    ArrayList<DailyClaimItem> dailyClaimItems;
    private LayoutInflater mInflater;
    Context context;
    /**
     * Must be set before any row is tapped, since both click handlers call it directly.
     */
    private DailyClaimClickListener itemClickListeners = null;
    public DailyClaimAdapter(Context context, ArrayList<DailyClaimItem> dailyClaimItems, DailyClaimClickListener itemClickListener) {

        this.dailyClaimItems = new ArrayList<>(dailyClaimItems);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        itemClickListeners = itemClickListener;
    }

    @Override
    public int getCount() {
        return dailyClaimItems.size();
    }

    @Override
    public Object getItem(int i) {
        return dailyClaimItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change if the list order changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Recycled views carry no holder, so every bind repeats each findViewById below.
        if (view == null)// Reuse an existing view if there is one, else inflate a new one
            view = mInflater.inflate(R.layout.claimdailydetail_item, null);

        TextView reward = (TextView) view.findViewById(R.id.amount);
        TextView pointCount = (TextView) view.findViewById(R.id.pointcount);
        final TextView name = (TextView) view.findViewById(R.id.name);
        TextView eid = (TextView) view.findViewById(R.id.eid);
        TextView dist = (TextView) view.findViewById(R.id.dist);
        TextView conv = (TextView) view.findViewById(R.id.conv);
        TextView inc = (TextView) view.findViewById(R.id.inc);
        final CheckBox cbox = (CheckBox) view.findViewById(R.id.cbox);
        final RelativeLayout claimitem = (RelativeLayout) view.findViewById(R.id.claimitem);
        pointCount.setText(dailyClaimItems.get(i).getTotalPoints());
        name.setText(dailyClaimItems.get(i).getName());
        eid.setText(dailyClaimItems.get(i).getEmployeeId());
        dist.setText("Total distance (km) - "+dailyClaimItems.get(i).getTotaldistance());
        conv.setText("Conveyance Claimed - \u20b9 "+dailyClaimItems.get(i).getClaimAmount());
        inc.setText("Field Incidental Claimed - \u20b9 "+dailyClaimItems.get(i).getFieldincidentalclaimed());
        // getStatus must be non-null because equals is called on it. "A" gets a green badge and
        // "R" a red one, both with white text. "P" and "UP" get a yellow badge with black text.
        // Any other code hides the badge.
        if (dailyClaimItems.get(i).getStatus().equals("A")) {
            reward.setVisibility(View.VISIBLE);
            reward.setBackgroundResource(R.drawable.curved_green_bg);
            reward.setTextColor(context.getResources().getColor(android.R.color.white));
        } else if (dailyClaimItems.get(i).getStatus().equals("R")) {
            reward.setVisibility(View.VISIBLE);
            reward.setBackgroundResource(R.drawable.curved_red_bg);
            reward.setTextColor(context.getResources().getColor(android.R.color.white));
        } else if (dailyClaimItems.get(i).getStatus().equals("P") || dailyClaimItems.get(i).getStatus().equals("UP")) {
            reward.setVisibility(View.VISIBLE);
            reward.setBackgroundResource(R.drawable.curved_yellow_bg);
            reward.setTextColor(context.getResources().getColor(android.R.color.black));
        } else {
            reward.setVisibility(View.GONE);
        }
        // Add Click Listener on Check box
        cbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked gives the new state,
                // which is then written onto the shared item.
                if (((CheckBox) v).isChecked()) {
                    dailyClaimItems.get(i).setSelected(true);
                } else {
                    dailyClaimItems.get(i).setSelected(false);
                }
                itemClickListeners.onCheckBoxClick(dailyClaimItems.get(i));
            }
        });
        // Set on every bind because a recycled view keeps the previous row's checked state.
        if (dailyClaimItems.get(i).isSelected()) {
            cbox.setChecked(true);
        } else {
            cbox.setChecked(false);
        }

        // Hands out the position only, so the listener must resolve it against a list in the same
        // order as this adapter's copy.
        claimitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListeners.onUserDetailClick(i);
            }
        });


        return view;
    }

    public interface DailyClaimClickListener {
        void onUserDetailClick(int position);

        void onCheckBoxClick(DailyClaimItem item);
    }
}
