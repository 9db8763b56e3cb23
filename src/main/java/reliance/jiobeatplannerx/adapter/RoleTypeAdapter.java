/*
 * Lists RoleItem entries as checkable rows and lets the user narrow them with a search string. The
 * adapter holds the list passed in, which backs the rows and which filter rewrites in place, plus
 * a snapshot taken at construction that filter searches. Tapping a row forwards its RoleItem to
 * the UserRoleFragment passed in, which acts as RoleTypeSelectListener. The check mark comes only
 * from RoleItem.isChecked at bind time, so the listener must update the item and refresh the
 * adapter before the mark changes.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.RoleItem;
import reliance.jiobeatplannerx.fragment.UserRoleFragment;

public class RoleTypeAdapter extends BaseAdapter {

    private Context mContext;
    private int mParentLayout;
    private LayoutInflater mInflater;
    private ArrayList<RoleItem> mRoleTypeList;
    private ArrayList<RoleItem> mFilterRoleTypeList;
    private RoleTypeSelectListener mRoleTypeListener;
    private ColorStateList colorStateList = null;

    public RoleTypeAdapter(Context context, int parentLayoutId, ArrayList<RoleItem> roleTypeList, UserRoleFragment userRoleFragment) {
        mContext = context;
        mParentLayout = parentLayoutId;
        mRoleTypeList = roleTypeList;
        mFilterRoleTypeList = new ArrayList<>();
        // The snapshot is taken only once. Items added to the source list later are missing from
        // it, and the next filter call drops them from the rows.
        mFilterRoleTypeList.addAll(mRoleTypeList);
        mRoleTypeListener = userRoleFragment;
        mInflater = LayoutInflater.from(mContext);
        // Both states map to the same DarkGray colour, so the check mark is tinted alike whether
        // it is checked or not.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{mContext.getResources().getColor(R.color.DarkGray), mContext.getResources().getColor(R.color.DarkGray)}
        );

    }

    /**
     * Rebuilds the shown list from the snapshot. An empty query restores every item; otherwise an
     * item is kept when its lower-cased role name contains the lower-cased query, so "man" keeps
     * "Area Manager" and skips items with a null name. mRoleTypeList is the list given to the
     * constructor, so the caller's list changes as well. A null charText throws
     * NullPointerException.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mRoleTypeList.clear();
        if (charText.length() == 0) {
            for (RoleItem wp : mFilterRoleTypeList) {
                mRoleTypeList.add(wp);
            }
        } else {
            for (RoleItem wp : mFilterRoleTypeList) {
                String retailername = wp.getRoleName();

                if (retailername != null && retailername.toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    mRoleTypeList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


    class RoleTypeViewHolder {
        CheckedTextView roleTypeName;
    }

    @Override
    public int getCount() {
        return mRoleTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRoleTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewroleType = convertView;
        // The CheckedTextView is looked up once per inflated row and kept in the view's tag for
        // reuse.
        RoleTypeViewHolder roleTypeHolder = null;
        if (viewroleType == null) {
            roleTypeHolder = new RoleTypeViewHolder();
            viewroleType = mInflater.inflate(mParentLayout, null);
            roleTypeHolder.roleTypeName = (CheckedTextView) viewroleType.findViewById(R.id.role_name);
            viewroleType.setTag(roleTypeHolder);
        } else {
            roleTypeHolder = (RoleTypeViewHolder) viewroleType.getTag();
        }
        RoleItem item = mRoleTypeList.get(position);
        // Both checked and unchecked are set on each bind, so a reused row never keeps the
        // previous row's check state.
        if (item.isChecked()) {
            roleTypeHolder.roleTypeName.setChecked(true);
        } else
            roleTypeHolder.roleTypeName.setChecked(false);

        roleTypeHolder.roleTypeName.setText(item.getRoleName());
        roleTypeHolder.roleTypeName.setCheckMarkTintList(colorStateList);
        roleTypeHolder.roleTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from the current list at click time, so the position must still
                // be valid. It stays valid only if the list does not change between bind and
                // click.
                mRoleTypeListener.handleRoleTypeSelect(mRoleTypeList.get(position));
            }
        });
        return viewroleType;
    }

    /**
     * Only the shown list is replaced; the snapshot stays as it was. A later filter call therefore
     * clears filterRoleList itself and refills it from the constructor's items.
     */
    public void updateData(ArrayList<RoleItem> filterRoleList) {
        mRoleTypeList = filterRoleList;
        notifyDataSetChanged();
    }

    public interface RoleTypeSelectListener {
        void handleRoleTypeSelect(RoleItem roleItem);
    }
}
