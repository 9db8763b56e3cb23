/*
 * Dialog where the user picks which POB types to fetch. When the view is created it builds a fixed
 * list of choices, checks those whose type is in the saved "SELECTED_POB_LIST" and shows them in a
 * grid through PobSelectionAdapter. OK saves the checked types and asks MainActivity2 to fetch POB
 * details around the last saved location, then closes; with nothing checked it shows a toast and
 * stays open. Cancel only closes the dialog.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PobSelectionAdapter;
import reliance.jiobeatplannerx.beans.PobItem;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.CustomToast;

public class PobSelectionDialogFragment extends DialogFragment {
    private final String TAG = PobSelectionDialogFragment.class.getSimpleName();
    private FileLogger mLogger = null;
    private GridView mPOBGridView;
    private PobSelectionAdapter mPOBAdapter;
    private ArrayList<PobItem> mPobSelectionList;

    public PobSelectionDialogFragment() {
    }


    /**
     * Rebuilt each time the view is created, so the checked state always starts from saved
     * preferences. Grid order is Channel (1), Buildings (8), Offices (3), Leads (4).
     */
    private void createPOBList() {
        mPobSelectionList = new ArrayList<>();
        PobItem mChannelpobItem = new PobItem();
        mChannelpobItem.setPobName("Channel");
        mChannelpobItem.setPobType(1);
        mChannelpobItem.setSelected(false);
        mPobSelectionList.add(mChannelpobItem);

        // built but not offered for selection
        PobItem mAccountObj = new PobItem();
        mAccountObj.setPobName("Accounts");
        mAccountObj.setPobType(2);
        mAccountObj.setSelected(false);

        PobItem mBuildingPobItem = new PobItem();
        mBuildingPobItem.setPobName("Buildings");
        mBuildingPobItem.setPobType(8);
        mBuildingPobItem.setSelected(false);
        mPobSelectionList.add(mBuildingPobItem);

        PobItem mOfficesPobItem = new PobItem();
        mOfficesPobItem.setPobName("Offices");
        mOfficesPobItem.setPobType(3);
        mOfficesPobItem.setSelected(false);
        mPobSelectionList.add(mOfficesPobItem);

        PobItem leadObj = new PobItem();
        leadObj.setPobName("Leads");
        leadObj.setPobType(4);
        leadObj.setSelected(false);
        mPobSelectionList.add(leadObj);

        // Saved types with no item in the list are ignored; for example saved [2, 4] checks only
        // Leads, because the type 2 item is not in the list.
        ArrayList<Integer> PobList = SPref.getPOBList("SELECTED_POB_LIST");
        if (PobList != null && PobList.size() > 0) {
            for (PobItem item : mPobSelectionList) {
                if (PobList.contains(item.getPobType()))
                    item.setSelected(true);
            }
        }
    }


    private void handleOkButtonClick(Button mButtonOK, final View viewFragmentContainer) {
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the types of checked items in list order; for example Channel and Leads
                // checked gives [1, 4].
                ArrayList<Integer> alSelectedItem = new ArrayList<Integer>();

                for (PobItem item : mPobSelectionList) {
                    if (item.isSelected())
                        alSelectedItem.add(item.getPobType());
                }

                if (alSelectedItem.size() == 0) {

                    CustomToast.showToast(getActivity(), getString(R.string.pob_alert_msg));
                } else {
                    // Saved before fetching, so the next time the dialog opens it checks the same
                    // types.
                    SPref.setPOBList("SELECTED_POB_LIST", alSelectedItem);
                    LatLng source;
                    // Uses the last latitude and longitude saved in preferences as the centre of
                    // the search.
                    source = new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude());
                    ((MainActivity2) getActivity()).fetchPOBDetails(source, alSelectedItem, false);
                    dismiss();
                }
            }
        });
    }

    private void handleCancelButtonClick(Button mButtonCancel, final View viewFragmentContainer) {
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger = new FileLogger();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window's content is set, which DialogFragment does
        // after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFragmentContainer = inflater.inflate(
                R.layout.pob_selection_fragment, container, false);
        Button mButtonOK = (Button) viewFragmentContainer.findViewById(R.id.ok_pob_selection_button);
        Button mButtonCancel = (Button) viewFragmentContainer.findViewById(R.id.cancel_pob_selection_button);
        TextView mTVStoreNameDominos = (TextView) viewFragmentContainer.findViewById(R.id.pob_selection_name_tv);
        mPOBGridView = (GridView) viewFragmentContainer.findViewById(R.id.pob_gridview);
        createPOBList();
        createPOBViewAdapter();
        handleOkButtonClick(mButtonOK, viewFragmentContainer);
        handleCancelButtonClick(mButtonCancel, viewFragmentContainer);
        return viewFragmentContainer;
    }

    private void createPOBViewAdapter() {
        // If the view is recreated, the existing adapter gets the new list instead of being
        // rebuilt.
        if (mPOBAdapter == null) {
            mPOBAdapter = new PobSelectionAdapter(getActivity(),mPobSelectionList);
        }else{
            mPOBAdapter.updatePOBList(mPobSelectionList);
        }
        mPOBGridView.setAdapter(mPOBAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog and its window exist by then.
        Drawable mBackDropDraw = getActivity().getResources().getDrawable(R.drawable.pob_fragment_bg);
        getDialog().getWindow().setBackgroundDrawable(mBackDropDraw);
    }

    @Override
    public void onStop() {

        super.onStop();
    }


}
