/*
 * Backs a list of attendance approval requests. Each row shows an entry's pending count, name and
 * employee id with a checkbox, and row taps go to an ApprovalClickListener supplied by the caller.
 * Two lists are built from the constructor argument: requestItems is what is displayed, and
 * mFilterList is the full set that filterList searches to refill requestItems. Both lists hold the
 * same ApprovalEntry objects, so a selection made through a checkbox stays on its entry when the
 * filter changes.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApprovalEntry;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;

public class AttendanceApprovalAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater = null;
    private Typeface icoMoon, cnnSansBold, cnnSansThin;
    /**
     * Rows currently shown. getCount, getItem and getView all read this list, and filterList
     * clears and refills it.
     */
    private ArrayList<ApprovalEntry> requestItems;
    /**
     * Unfiltered entries as they were at construction. Nothing changes this list afterwards, so
     * clearing the search restores every original row.
     */
    private ArrayList<ApprovalEntry> mFilterList;
    /**
     * Called from every click handler without a null check, so a listener must be passed to the
     * constructor.
     */
    private ApprovalClickListener itemClickListeners = null;
    Context context;

    public AttendanceApprovalAdapter(Context context, ArrayList<ApprovalEntry> requestItems, ApprovalClickListener listener) {
        this.context = context;
        // Copied so that clearing it in filterList leaves the caller's list intact.
        this.requestItems = new ArrayList<ApprovalEntry>(requestItems);
        this.itemClickListeners = listener;
        mFilterList = new ArrayList<>();
        mFilterList.addAll(requestItems);

        mLayoutInflater = LayoutInflater.from(context);
        icoMoon = AppUtil.getIcomoonTypeface(context);
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(context);
        cnnSansThin = AppUtil.getCnnSansThinTypeface(context);
    }

    @Override
    public int getCount() {
        return requestItems.size();
    }

    @Override
    public Object getItem(int i) {
        return requestItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int selPos, View v, ViewGroup group) {
        final ApprovalViewHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookups and typefaces
        // are applied only when a row is first inflated.
        if (v != null) {
            holder = (ApprovalViewHolder) v.getTag();
        } else {
            v = mLayoutInflater.inflate(R.layout.attendance_approval_list_item, null);
            holder = new ApprovalViewHolder();
            holder.attcountLL = (LinearLayout) v.findViewById(R.id.attcountLL);
            holder.tv_count = (TextView) v.findViewById(R.id.attcount);
            holder.tv_empid = (TextView) v.findViewById(R.id.attempid);
            holder.tv_name = (TextView) v.findViewById(R.id.attname);
            holder.cb = (CheckBox) v.findViewById(R.id.attcbox);
            holder.ll_item = v.findViewById(R.id.attitem);
            holder.ll_attUserDetails = v.findViewById(R.id.attUserDetails);
            holder.tv_name.setTypeface(cnnSansBold);
            holder.tv_count.setTypeface(cnnSansBold);
            holder.tv_empid.setTypeface(cnnSansThin);
            v.setTag(holder);
        }
        holder.tv_count.setText(requestItems.get(selPos).getPendingCount() + "");
        holder.tv_name.setText(getEmployeeName(requestItems.get(selPos)));
        holder.tv_empid.setText(getEmployeeId(requestItems.get(selPos)));
        // Listeners are replaced on each bind so that a recycled row acts on the entry now at
        // selPos, not the one it showed before.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the click, the entry's selected flag is set to match the checkbox, and the
                // listener then receives the updated entry.
                if (((CheckBox) view).isChecked()) {
                    requestItems.get(selPos).setSelected(true);
                } else {
                    requestItems.get(selPos).setSelected(false);
                }
                itemClickListeners.onCheckBoxClick(requestItems.get(selPos));

            }
        });
        holder.ll_attUserDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListeners.onUserDetailClick(requestItems.get(selPos));
            }
        });
        // Tapping the pending count does the same as tapping the user details area.
        holder.attcountLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListeners.onUserDetailClick(requestItems.get(selPos));
            }
        });
        // The checkbox is restored from the entry on every bind, because a recycled row would
        // otherwise keep the previous row's tick. An OnClickListener is used rather than a
        // checked-change listener, so this setChecked call does not notify itemClickListeners.
        if (requestItems.get(selPos).isSelected()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        return v;
    }

    private String getEmployeeName(ApprovalEntry approvalEntry) {
        return approvalEntry.getName();
    }

    private String getEmployeeId(ApprovalEntry istId) {
        return istId.getEmpId();
    }

    /**
     * Rebuilds requestItems from mFilterList. An empty query restores every entry. Otherwise an
     * entry is kept when its name or employee id contains the query, ignoring case under the
     * default locale; for example, "ab" keeps an entry named "Abhi". A null name or id simply does
     * not match.
     */
    public void filterList(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        requestItems.clear();
        if (charText.length() == 0) {
            for (ApprovalEntry approvalEntry : mFilterList) {
                requestItems.add(approvalEntry);
            }
        } else {
            for (ApprovalEntry approvalEntry : mFilterList) {
                final String name = getEmployeeName(approvalEntry);
                final String istid = getEmployeeId(approvalEntry);
                if ((name != null && name.toLowerCase(Locale.getDefault()).contains(charText)) || (istid != null && istid.toLowerCase(Locale.getDefault()).contains(charText))) {
                    requestItems.add(approvalEntry);
                }
            }
        }
        // Writes the whole filtered list as JSON to the file log before the list is redrawn.
        FileLogger.info(AttendanceApprovalAdapter.class.getSimpleName(), "Data Is : " + new Gson().toJson(requestItems), true);
        notifyDataSetChanged();
    }


    private class ApprovalViewHolder {
        TextView tv_count;
        TextView tv_name;
        CheckBox cb;
        RelativeLayout ll_item;
        LinearLayout attcountLL;
        TextView tv_empid;
        LinearLayout ll_attUserDetails;

    }

    public interface ApprovalClickListener {
        void onCheckBoxClick(ApprovalEntry approvalEntry);

        void onUserDetailClick(ApprovalEntry approvalEntry);
    }

}
