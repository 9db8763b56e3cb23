/*
 * Lists the projects assigned to the user, sorted by name, with a checkmark on the project stored
 * as the temporary selection. Picking a project checks only matching names, saves it as the new
 * temporary selection and tells the hosting FilterActivity that project data changed. The inflated
 * view is kept in a static field: it is detached from its old parent before reinflating and
 * cleared in onDestroyView.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.ProjectSelectAdapter;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.util.SPref;

public class ProjectListFragment extends Fragment implements ProjectSelectAdapter.ProjectSelectListener {
    /**
     * Shared by every instance because it is static; onDestroyView sets it back to null.
     */
    private static View view;
    private ArrayList<ProjectItem> projectNameList ;
    private ProjectSelectAdapter mProjArrayAdapter;
    LinearLayout mainLayout ;
    /**
     * Reset to 0 in onDestroyView.
     */
    public static  int SELECTED_ITEM = 0 ;
    private String selectedProjectName ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, view keeps its earlier value, which is null after onDestroyView, so
        // the lookups below depend on inflation succeeding.
        try {
            view = inflater.inflate(R.layout.project_list_fragment, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }
        ListView listView = (ListView) view.findViewById(R.id.list);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);

        // The checked flags and the sort below are applied to this list as returned from the
        // stored profile.
        projectNameList = SPref.getUserProfileDetails().getResult().getAssignedProjectList();

        selectedProjectName = SPref.getTempSelectedProject(JioBeatPlanner.getContext());
        // With no temporary selection stored, the checked flags are left exactly as the list
        // already had them.
        if(!TextUtils.isEmpty(selectedProjectName)){
            for(ProjectItem item : projectNameList){
                if(selectedProjectName.equalsIgnoreCase(item.getProjectName())){
                    item.setChecked(true);
                }
                else{
                    item.setChecked(false);
                }
            }

        }
        // The sort is case-sensitive, so "Beta" sorts before "alpha", while the name matching
        // above and below ignores case.
        Collections.sort(projectNameList, new Comparator<ProjectItem>() {
            @Override
            public int compare(ProjectItem p1, ProjectItem p2) {
                return p1.getProjectName().compareTo(p2.getProjectName());
            }
        });
        mProjArrayAdapter = new ProjectSelectAdapter (JioBeatPlanner.getContext(), R.layout.project_list_item_checked, projectNameList,  this);
        listView.setAdapter(mProjArrayAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        SELECTED_ITEM = 0 ;
    }

    @Override
    public void handleProjectSelect(ProjectItem name) {
        selectedProjectName = name.getProjectName();
        for(ProjectItem item : projectNameList){
            if(selectedProjectName.equalsIgnoreCase(item.getProjectName())){
                item.setChecked(true);
            }
            else{
                item.setChecked(false);
            }
        }
        mProjArrayAdapter.updateData(projectNameList);
        SPref.setTempSelectedProject(JioBeatPlanner.getContext(), selectedProjectName);
        ((FilterActivity)getActivity()).handleProjectDataChange(true);
    }

}
