package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import reliance.jiobeatplannerx.R;

/**
 * Adapter for the FTTX lead appointment calendars: one group per appointment date (the titles),
 * whose children are that date's lead lines ("02:05 PM - name (TYPE : Customer) @ address ...").
 */
public class ExpandableLeadAdapter extends BaseExpandableListAdapter {

    private Context mContext = null;
    private List<String> mTitles = null;
    private HashMap<String, List<String>> mDetails = null;

    public ExpandableLeadAdapter(Context context, List<String> titles, HashMap<String, List<String>> details) {
        mContext = context;
        mTitles = titles;
        mDetails = details;
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDetails.get(mTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDetails.get(mTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : newRow(48);
        title.setTypeface(null, Typeface.BOLD);
        title.setText((String) getGroup(groupPosition));
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView line = convertView instanceof TextView ? (TextView) convertView : newRow(64);
        line.setText((String) getChild(groupPosition, childPosition));
        return line;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A row of text indented by the given dp (the group indicator sits left of the titles).
     */
    private TextView newRow(int startDp) {
        TextView row = new TextView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        row.setPadding(Math.round(startDp * density), Math.round(10 * density), Math.round(10 * density), Math.round(10 * density));
        row.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
        return row;
    }
}
