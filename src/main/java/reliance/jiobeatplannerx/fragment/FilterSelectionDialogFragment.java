/*
 * Shows a dialog with no title bar and a grid of four filter options named ALL, Customer, Building
 * and Others. onCreateView builds the option list first, then binds it to the grid through
 * FilterListAdapter2, then wires the two buttons. createPOBList must run before
 * createPOBViewAdapter, because the adapter is built from mFilterSelectionList. Initial checked
 * states come from a stored list of filter types in SPref. Both buttons close the dialog.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FilterListAdapter2;
import reliance.jiobeatplannerx.beans.FilterOption;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;

public class FilterSelectionDialogFragment extends DialogFragment {

	private final String TAG = FilterSelectionDialogFragment.class
			.getSimpleName(); // Tag for Logging

	private FileLogger mLogger = null; // Reference to file Logger.

	/**
	 * Kept across view recreation, so a second onCreateView refreshes this adapter instead of
	 * building a new one.
	 */
	private FilterListAdapter2 mFTTXFIlterAdapter;

	private GridView mPOBGridView;

	/**
	 * Rebuilt from scratch on every onCreateView, so earlier changes to selection flags are
	 * replaced by the stored state.
	 */
	private ArrayList<FilterOption> mFilterSelectionList;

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
		// A window feature has to be requested before the dialog's content is set, so it is done
		// here, before the dialog is shown.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.fttx_filter_selection_fragment, container, false);

		Button okFilterButton = (Button) rootView
				.findViewById(R.id.ok_filter_selection_button);
		Button cancelFilterButton = (Button) rootView
				.findViewById(R.id.cancel_filter_selection_button);
		TextView selectionNameTextView = (TextView) rootView
				.findViewById(R.id.filter_selection_name_tv);

		mPOBGridView = (GridView) rootView.findViewById(R.id.filter_gridview);

		createPOBList();
		createPOBViewAdapter();
		handleOkButtonClick(okFilterButton, rootView);
		handleCancelButtonClick(cancelFilterButton, rootView);

		return rootView;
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

		// Applied in onStart because the dialog and its window exist by then; this replaces the
		// default dialog background.
		getDialog()
				.getWindow()
				.setBackgroundDrawable(
						getActivity().getResources().getDrawable(
								R.drawable.pob_fragment_bg));

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// ================================================================================================
	// PRIVATE METHODS
	// ================================================================================================

	/**
	 * @methodName createPOBList
	 * @description Create the Display List.
	 */
	private void createPOBList() {

		// The filter types 1 to 4 set below are the values matched against the stored list.
		mFilterSelectionList = new ArrayList<>();

		FilterOption filterOption = new FilterOption();
		filterOption.setFilterName("ALL");
		filterOption.setFilterType(1);
		// ALL always starts selected, and the loop below never clears it.
		filterOption.setSelected(true);
		mFilterSelectionList.add(filterOption);

		FilterOption filterOption2 = new FilterOption();
		filterOption2.setFilterName("Customer");
		filterOption2.setFilterType(2);
		filterOption2.setSelected(false);
		mFilterSelectionList.add(filterOption2);

		FilterOption filterOption3 = new FilterOption();
		filterOption3.setFilterName("Building");
		filterOption3.setFilterType(3);
		filterOption3.setSelected(false);
		mFilterSelectionList.add(filterOption3);

		FilterOption filterOption4 = new FilterOption();
		filterOption4.setFilterName("Others");
		filterOption4.setFilterType(4);
		filterOption4.setSelected(false);
		mFilterSelectionList.add(filterOption4);

		// Reads the stored filter types; a null or empty list leaves only ALL selected.
		ArrayList<Integer> selectedPOBList = SPref
				.getPOBList("SELECTED_POB_LIST");
		if (selectedPOBList != null && selectedPOBList.size() > 0) {
			for (FilterOption filterOptionTemp : mFilterSelectionList) {
				// Uses Integer equality on the boxed type. For a stored [2, 4], Customer and
				// Others become selected, and ALL stays selected.
				if (selectedPOBList.contains(filterOptionTemp.getFilterType())) {
					filterOptionTemp.setSelected(true);
				}
			}
		}

	}

	/**
	 * @methodName createPOBViewAdapter
	 * @description Create the View Adapter and set it to grid view.
	 */
	private void createPOBViewAdapter() {
		// First call creates the adapter; later calls hand it the freshly built list.
		if (mFTTXFIlterAdapter == null) {
			mFTTXFIlterAdapter = new FilterListAdapter2(getActivity(),
					mFilterSelectionList);
		} else {
			mFTTXFIlterAdapter.updateFTTXFilterList(mFilterSelectionList);
		}
		// Set on every call, because each onCreateView inflates a new GridView.
		mPOBGridView.setAdapter(mFTTXFIlterAdapter);
	}

	/**
	 * @methodName handleOkButtonClick
	 * @description handle the ok button clicking.
	 */
	private void handleOkButtonClick(Button okButton, View rootView) {
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					dismiss();
			}
		});

	}

	/**
	 * @methodName handleCancelButtonClick
	 * @description handle the cancel button clicking.
	 */
	private void handleCancelButtonClick(Button cancelButton, View rootView) {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
}
