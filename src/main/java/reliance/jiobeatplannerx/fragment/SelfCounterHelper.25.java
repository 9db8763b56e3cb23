package reliance.jiobeatplannerx.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import listeners.OnMapReadyCallback;
import maps.TileOverlay;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AnalyticsAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter.DssItemListener;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;

public class SelfCounterHelper extends Fragment implements SensorEventListener,
		FragmentListener, OnMapReadyCallback, FragmentActionListener {

	private RelativeLayout ll_tertiary;
	private PlannerStore mChannelObject;
	private TileOverlay mTileOverlay;

	DssItemListener dssListAdapterListeners;

	/**
	 * A listView value of 111 shows the DSS list; any other value shows the analytics list.
	 */
	private void showDssNAnalyticsDataList(int listView, ListView mListView) {

		int listSize = 0;

		if (listView == 111) {

			// The adapter gets its own copy of the DSS list.
			ArrayList datalist = new ArrayList<>(mChannelObject.getDssList());
			if (datalist.size() > 0) {
				listSize = datalist.size();
				mListView.setAdapter(new DssListAdapter(getActivity(), datalist, dssListAdapterListeners));
			} else {
				Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
			}

		} else {
			ArrayList<SortableListItem> datalist = AppUtil.createAnalyticsData(mChannelObject.getSalesStock());
			SortableListItem item = AppUtil.addWalletBalanceDetail(mChannelObject.getWalletBalance());
			// The wallet balance row goes in at index 0 so it heads the analytics list.
			if (item != null)
				datalist.add(0, item);
			if (datalist != null && datalist.size() > 0) {
				listSize = datalist.size();
				mListView.setAdapter(new AnalyticsAdapter(getActivity(), datalist));
			} else {
				Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
			}

		}

		// listSize stays 0 whenever no adapter was set, so both the list and ll_tertiary are
		// hidden.
		if (listSize == 0) {
			mListView.setVisibility(View.GONE);
			ll_tertiary.setVisibility(View.GONE);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = 40;

			ll_tertiary.setLayoutParams(params);
		} else {
			mListView.setBackgroundResource(R.drawable.dss_list_item_bg);
			mListView.setVisibility(View.VISIBLE);

			// One or two rows let ll_tertiary wrap its content.
			if (listSize == 1 || listSize == 2) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.topMargin = 40;

				ll_tertiary.setLayoutParams(params);
			} else if (listSize > 0) {
				// Three or more rows get a fixed height derived from the screen height, so the
				// list scrolls inside it.
				int height = AppUtil.getInfoWindowHeight(DeviceInfo
						.screenHeight(getActivity()));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height);
				params.topMargin = 40;
				ll_tertiary.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0);
				params.topMargin = 40;
				ll_tertiary.setLayoutParams(params);
			}

		}

	}


	/**
	 * POB filter
	 */
	private void showEnterpriseFilterOptions() {
		FragmentManager ft = getActivity().getFragmentManager();
		FragmentTransaction dialogTransaction = ft.beginTransaction();
		// A dialog already shown under the "pobdialog" tag is removed in the same transaction, so
		// only one filter dialog is open at a time.
		android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");

		if (prev != null) {
			dialogTransaction.remove(prev);
		}

		// Back dismisses the dialog and pops this transaction.
		dialogTransaction.addToBackStack(null);
		new FilterSelectionDialogFragment().show(dialogTransaction, "pobdialog");
	}

	/**
	 * POB filter
	 */
	private void showFTTXFilterOptions() {
		FragmentManager ft = getActivity().getFragmentManager();
		FragmentTransaction dialogTransaction = ft.beginTransaction();
		android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");

		if (prev != null) {
			dialogTransaction.remove(prev);
		}

		dialogTransaction.addToBackStack(null);
		new FilterSelectionDialogFragment().show(dialogTransaction, "pobdialog");
	}

	/**
	 * POB filter
	 */
	private void showJioLinkFilterOptions() {
		FragmentManager ft = getActivity().getFragmentManager();
		FragmentTransaction dialogTransaction = ft.beginTransaction();
		android.app.Fragment prev = getActivity().getFragmentManager().findFragmentByTag("pobdialog");

		if (prev != null) {
			dialogTransaction.remove(prev);
		}

		dialogTransaction.addToBackStack(null);
		new FilterSelectionDialogFragment().show(dialogTransaction, "pobdialog");
	}


	/**
	 * Show Legend for POB and POI Requests
	 */
	private void showPOILegend() {

		AppUtil.RfsFilterListener rfsFilterListener = new AppUtil.RfsFilterListener() {

			@Override
			public void saveRFSFilterOptions() {

				// The old overlay is removed before a new one is added so that overlays do not
				// stack after each filter save.
				if (mTileOverlay != null)
					mTileOverlay.remove();

				addTileOverlay(false);
			}
		};
		pobLegendsAlertDialogX(getActivity(),rfsFilterListener);
	}
}
