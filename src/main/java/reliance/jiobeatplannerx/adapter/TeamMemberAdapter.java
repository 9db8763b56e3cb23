/*
 * Shows team members with ID, name and photo in a ListView, and narrows them by a search string
 * matched against name or ID. The adapter copies the given list into mList, which the rows read,
 * and keeps a second copy, mFilterList, which filter searches and rebuilds mList from. The first
 * row's ID field is always blank.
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
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.ImageUtil;

public class TeamMemberAdapter extends BaseAdapter {

    ArrayList<TeamMember> mList = new ArrayList<>();
    ArrayList<TeamMember> mFilterList = null;
    Context context;

    public TeamMemberAdapter(Context c, ArrayList<TeamMember> mList){
        // Both lists are private copies, so filtering never changes the caller's list, and later
        // changes to that list are not seen here.
        this.mList = new ArrayList<>(mList);
        mFilterList = new ArrayList<>();
        mFilterList.addAll(this.mList);
        this.context = c;

    }

    /**
     * An empty query restores every member. Otherwise the match is a case-insensitive substring
     * test on name or ID, so "ab" keeps a member named "Abel" and also one whose ID contains "AB".
     * A member whose name and ID are both null is dropped for any non-empty query.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mList.clear();
        if (charText.length() == 0) {
            for (TeamMember wp : mFilterList) {
                mList.add(wp);
            }
        } else {
            for (TeamMember wp : mFilterList) {
                String rsm_name = wp.getName();
                String rsm_id = wp.getId();
                if ((rsm_name != null && rsm_name.toLowerCase(Locale.getDefault())
                        .contains(charText)) || (rsm_id != null && rsm_id.toLowerCase(Locale.getDefault())
                        .contains(charText))) {
                    mList.add(wp);
                }
            }
        }


        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeamMemberViewHolder itemHolder = null;
        // The view-holder pattern applies here: the three views are looked up once per inflated
        // row, then read back from the tag when the row is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            itemHolder = new TeamMemberViewHolder();
            convertView = inflater.inflate(R.layout.team_member_pdash_list_item, null);

            itemHolder.tv_tmid = (TextView) convertView.findViewById(R.id.tv_tmeid);
            itemHolder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_tmname);
            itemHolder.iv_user_image = (ImageView) convertView.findViewById(R.id.iv_tm);

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (TeamMemberViewHolder) convertView.getTag();
        }

        // Position 0 always gets an empty ID text, while its name and photo are still shown.
        // Positions count the filtered list, so after filtering the blank ID falls on whichever
        // member comes first.
        if(position==0){
            itemHolder.tv_tmid.setText("");
        }else
        itemHolder.tv_tmid.setText(mList.get(position).getId());


        itemHolder.tv_user_name.setText(mList.get(position).getName());
        ImageUtil.loadImage(context, mList.get(position).getImgUrl(), "", itemHolder.iv_user_image);

        return convertView;
    }

    public class TeamMemberViewHolder {
        TextView tv_tmid;
        TextView tv_user_name;
        ImageView iv_user_image;
    }

}
