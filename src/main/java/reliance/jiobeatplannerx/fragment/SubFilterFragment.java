/*
 * Shows five fixed sub-filter entries as a checkbox list and toggles an entry each time its
 * checkbox is clicked. After each toggle, the adapter is refreshed and the hosting FilterActivity
 * is told that data changed. The list is rebuilt in every onCreateView, so any checked state from
 * an earlier view is lost.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.SubFilterAdapter;
import reliance.jiobeatplannerx.beans.SubFilterBean;
import reliance.jiobeatplannerx.ui.FilterActivity;

public class SubFilterFragment extends Fragment implements SubFilterAdapter.CheckBoxClickListener {

    /**
     * Held per instance. Before reinflating, it is detached from its old
     * parent.
     */
    private View view;
    /**
     * Rebuilt with fresh, unchecked beans in each onCreateView.
     */
    private ArrayList<SubFilterBean> filterBeanArrayList;
    private SubFilterAdapter adapter = null ;
    @Override
    public void handleCheckBoxClick(SubFilterBean position) {
        String name = position.getName ();
        for(SubFilterBean bean : filterBeanArrayList){
            if(name.equalsIgnoreCase(bean.getName())){
                bean.setChecked(!bean.isChecked());
            }
        }
        adapter.updateData(filterBeanArrayList);
        ((FilterActivity)getActivity()).handleProjectDataChange(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // On InflateException, the previous view (null on a first run) is used for the
            // lookups below.
            view = inflater.inflate(R.layout.checkbox_list_fragment, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        ListView listView = (ListView) view.findViewById(R.id.list);

        // A new list is built each time, so check marks from a previous view are discarded.
        filterBeanArrayList = new ArrayList<>();
        SubFilterBean bean = new SubFilterBean ();
        bean.setName("Sub Filter 1");
        filterBeanArrayList.add(bean);
        bean = new SubFilterBean ();
        bean.setName("Sub Filter 2");
        filterBeanArrayList.add(bean);
        bean = new SubFilterBean ();
        bean.setName("Sub Filter 3");
        filterBeanArrayList.add(bean);
        bean = new SubFilterBean ();
        bean.setName("Sub Filter 4");
        filterBeanArrayList.add(bean);
        bean = new SubFilterBean ();
        bean.setName("Sub Filter 5");
        filterBeanArrayList.add(bean);

        // Passes this fragment as the click listener, which sends checkbox clicks to
        // handleCheckBoxClick.
        adapter = new SubFilterAdapter (getActivity(),filterBeanArrayList,this);

        listView.setAdapter(adapter);

        return view;
    }
}
