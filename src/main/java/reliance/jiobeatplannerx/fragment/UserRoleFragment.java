/*
 * Shows a searchable checklist of role types, sorted by name, taken from the stored user profile,
 * and ticks the roles saved earlier in temporary preferences. Each change or submit of the search
 * text is passed to the adapter's filter. A tap on a role comes back through handleRoleTypeSelect.
 * That method toggles the role, rebuilds the set of ticked names, saves it, refreshes the adapter
 * and tells the hosting FilterActivity. The inflated view sits in a static field, so it outlives
 * one fragment instance until onDestroyView clears it.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.RoleTypeAdapter;
import reliance.jiobeatplannerx.beans.RoleItem;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.util.SPref;

public class UserRoleFragment extends Fragment implements RoleTypeAdapter.RoleTypeSelectListener{
    /**
     * Static, so onCreateView must detach any earlier instance's view from its old parent before
     * inflating again, and onDestroyView sets it back to null.
     */
    private static View view;
    /**
     * Reset to 0 each time the fragment's view is destroyed.
     */
    public static int SELECTED_ITEM = 0;
    private SearchView userRoleSearchView;
    private LinearLayout ll;

    private RoleTypeAdapter mUserRoleAdapter;
    private ArrayList<RoleItem> mUserRoleList;
    /**
     * Names of the currently ticked roles; loaded from temporary preferences and rebuilt from
     * scratch on every tap.
     */
    private Set<String> selectedRoleName;

    private void handleUserRoleSearch() {
        if (userRoleSearchView == null) {
            return;
        }
        userRoleSearchView.setOnQueryTextFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
            }
        });
        userRoleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The listener is attached before the adapter is built in onCreateView, so early
                // queries are refused here instead of dereferencing null.
                if (mUserRoleAdapter == null) {
                    return false;
                }
                mUserRoleAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mUserRoleAdapter == null) {
                    return false;
                }
                mUserRoleAdapter.filter(newText);
                return true;
            }
        });
    }


    @Override
    public void handleRoleTypeSelect(RoleItem selectedItem) {
        String selectedRole = selectedItem.getRoleName();
        // The set is cleared rather than added to, so after the loop it holds exactly the names
        // that are checked now.
        if (selectedRoleName == null){
            selectedRoleName = new HashSet<>();
        }else {
            selectedRoleName.clear();
        }

        for (RoleItem item : mUserRoleList) {
            // The match ignores case, so one tap flips every item whose name differs only in case,
            // for example both "Manager" and "MANAGER".
            if (selectedRole.equalsIgnoreCase(item.getRoleName())) {
                if (item.isChecked()){
                    item.setChecked(false);
                }else {
                    item.setChecked(true);
                }
            }

            // Read after the toggle, so the set records each item's new state.
            if (item.isChecked()){
                selectedRoleName.add(item.getRoleName());
            }
        }

        SPref.setTempSelectedUserRole(JioBeatPlanner.getContext(), selectedRoleName);
        mUserRoleAdapter.updateData(mUserRoleList);
        ((FilterActivity) getActivity()).handleProjectDataChange(true);
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left over from an earlier fragment instance may still be attached somewhere;
        // removing it keeps the view from having two parents.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.userrole_list_fragment, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        ListView itemsList = view.findViewById(R.id.userRoleList);
        userRoleSearchView = view.findViewById(R.id.user_role_search);
        ll = view.findViewById(R.id.ll_main);

        handleUserRoleSearch();

        // Restored ticks are set directly on these profile RoleItem objects.
        mUserRoleList = SPref.getUserProfileDetails().getResult().getRoleTypeList();
        selectedRoleName = SPref.getTempSelectedUserRole(JioBeatPlanner.getContext());
        // Re-ticks each saved name, matched without regard to case; an empty or missing set leaves
        // every item as loaded.
        if (selectedRoleName != null && selectedRoleName.size() > 0){
            for (String selectedRole : selectedRoleName) {
                for (RoleItem item : mUserRoleList){
                    if (selectedRole.equalsIgnoreCase(item.getRoleName())){
                        item.setChecked(true);
                    }
                }
            }
        }

        // compareTo is case-sensitive, so capitalised names sort first: "Zonal" comes before
        // "admin".
        Collections.sort(mUserRoleList, new Comparator<RoleItem>() {
            @Override
            public int compare(RoleItem o1, RoleItem o2) {
                return o1.getRoleName().compareTo(o2.getRoleName());
            }
        });
        // Passing this makes taps on list items call handleRoleTypeSelect.
        mUserRoleAdapter = new RoleTypeAdapter(JioBeatPlanner.getContext(), R.layout.userrole_list_item_checked, mUserRoleList, this);
        itemsList.setAdapter(mUserRoleAdapter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SELECTED_ITEM = 0;
        view = null;
    }
}
