/*
 * Shows a single-choice list of three fixed sub-filter names inside FilterActivity. A click on one
 * entry, sent back through the RadioClickListener callback, checks every entry whose name matches
 * the clicked one (ignoring case) and unchecks the rest. It then pushes the list to the adapter
 * and tells the activity that the project data changed. Each onCreateView rebuilds the list from
 * scratch, so checked states from before do not survive a new view.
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

import androidx.annotation.Nullable;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.RadioButtonAdapter;
import reliance.jiobeatplannerx.beans.FilterItem2;
import reliance.jiobeatplannerx.ui.FilterActivity;

public class SubFilterFragment2 extends Fragment implements RadioButtonAdapter.RadioClickListener {

    /**
     * Held per instance.
     */
    private View view;
    LinearLayout ll;

    private ArrayList<FilterItem2> filterBeanArrayList = null;
    private RadioButtonAdapter adapter = null;
    /**
     * Static, so its value is shared by every instance. onDestroyView resets it to 0.
     */
    public static int SELECTED_ITEM = 0;

    @Override
    public void handleRadioButtonClick(FilterItem2 item) {
        String selectedName = item.getName();
        for (FilterItem2 filterBean : filterBeanArrayList) {

            // Matching is by name, ignoring case, not by object identity, so any entries with
            // equal names are checked together.
            if (selectedName.equalsIgnoreCase(filterBean.getName()))
                filterBean.setChecked(true);
            else
                filterBean.setChecked(false);
        }
        adapter.updateData(filterBeanArrayList);
        ((FilterActivity) getActivity()).handleProjectDataChange(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detach the cached view from its previous parent before re-inflating
        if (view != null) {
            // A cached view still attached to an old parent is detached first; the view is then
            // inflated again below.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.radiobutton_list_fragment, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }
        ListView listView = (ListView) view.findViewById(R.id.list);
        ll = (LinearLayout) view.findViewById(R.id.ll_main);

        // A new list and a new adapter are created on every call, so all three entries start
        // unchecked in each new view.
        filterBeanArrayList = new ArrayList<>();

        FilterItem2 filterBean = new FilterItem2();
        filterBean.setName("Sub Filter 1");
        filterBeanArrayList.add(filterBean);

        filterBean = new FilterItem2();
        filterBean.setName("Sub Filter 2");
        filterBeanArrayList.add(filterBean);

        filterBean = new FilterItem2();
        filterBean.setName("Sub Filter 3");
        filterBeanArrayList.add(filterBean);


        adapter = new RadioButtonAdapter(getActivity(), filterBeanArrayList, this);

        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SELECTED_ITEM = 0;
    }
}
