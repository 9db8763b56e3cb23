/*
 * Shows a list of ProjectItem rows, each a CheckedTextView whose text and check state come from
 * its item. Rows are inflated from the layout id passed to the constructor, which must contain a
 * CheckedTextView with id project_name. A tap changes nothing here; it hands the tapped item to
 * the ProjectSelectListener. New data reaches the list through updateData, which replaces the list
 * and redraws.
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

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ProjectItem;

public class ProjectSelectAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Layout resource id for each row, chosen by the caller.
	 */
	private int mParentLayout;
	private ArrayList<ProjectItem> mAssignedProject;
	private ProjectSelectListener mProjectNameListener;
	private LayoutInflater mInflater;
    private ColorStateList colorStateList = null;

	public ProjectSelectAdapter(Context context, int resource,
			ArrayList<ProjectItem> assignedProjectList, ProjectSelectListener projectNameListener) {
		mContext = context;
		mParentLayout = resource;
		// Kept by reference, not copied, so the adapter and the caller see the same list and
		// items.
		mAssignedProject = assignedProjectList;
		mProjectNameListener = projectNameListener;
		mInflater = LayoutInflater.from(context);

        // Setting the color of checkmark
        int darkGray = mContext.getResources().getColor(R.color.DarkGray);
        // Both the unchecked and the checked state map to DarkGray, so the check mark has the same
        // tint whether checked or not.
        colorStateList  = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked
        }, new int[]{
                darkGray, // unchecked
                darkGray, // checked
        });
    }
	
	@Override
	public int getCount() {
		return mAssignedProject.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mAssignedProject.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup row) {
		final View contentView2;
		final ProjectViewHolder cViewHolder;
		if(contentView == null) {
			cViewHolder = new ProjectViewHolder();
			// Inflated from the caller's layout; the cast below fails if project_name there is not
			// a CheckedTextView.
			contentView2 = mInflater.inflate(mParentLayout, null);
			cViewHolder.projectName = (CheckedTextView ) contentView2.findViewById(R.id.project_name);			
			contentView2.setTag(cViewHolder);
		} else {
			cViewHolder = (ProjectViewHolder)contentView.getTag();
			contentView2 = contentView;
		}
		// Check state is set from the item on every bind, so a recycled row never keeps the
		// previous item's check.
		ProjectItem projectItem = mAssignedProject.get(position);

        if(projectItem.isChecked()) {
            cViewHolder.projectName.setChecked(true);
        } else {
            cViewHolder.projectName.setChecked(false);
        }
        cViewHolder.projectName.setText(projectItem.getProjectName());
        cViewHolder.projectName.setCheckMarkTintList(colorStateList);
        // Re-set on each bind for the same reason. When tapped, it reads the item at position from
        // whichever list is current.
        cViewHolder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProjectNameListener.handleProjectSelect(mAssignedProject.get(position));
            }
        });
		return contentView2;
	}
	
	class ProjectViewHolder {
		CheckedTextView projectName;
	}
	
	/**
	 * Replaces the list reference, not its contents, then asks the list to redraw every row.
	 */
	public void updateData(ArrayList<ProjectItem> projectList) {
		mAssignedProject = projectList;
		notifyDataSetChanged();
	}
	
	public interface ProjectSelectListener {
		public void handleProjectSelect(ProjectItem projectItem);
	}	
}
