/*
 * Shows customer visits as rows with the customer name, an optional flat number and an edit icon.
 * Tapping the icon passes that row's visit to the CustomerClickListener given at construction. The
 * list is copied once and never changed afterwards.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.CustomerVisit;
import reliance.jiobeatplannerx.util.AppUtil;

public class FttxCustomerAdapter extends BaseAdapter{
	ArrayList<CustomerVisit> fttxCustomers;
	Context context;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Receives edit clicks; it must be non-null because the edit handler calls it without a check.
	 */
	private CustomerClickListener itemClickListeners = null;

	public FttxCustomerAdapter(Context context,ArrayList<CustomerVisit> fttxCustomers,CustomerClickListener itemClickListeners)
	{
		this.context=context;
		this.fttxCustomers=new ArrayList<>(fttxCustomers);
		this.itemClickListeners = itemClickListeners;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return fttxCustomers.size();
	}

	@Override
	public Object getItem(int position) {
		return fttxCustomers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FttxCustomerViewHolder holder;
		// A recycled row returns its cached holder; otherwise the row is inflated and its views,
		// icon typeface and icon text are set once.
		if (convertView != null) {
			holder = (FttxCustomerViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(R.layout.fttxcustomer_list_item,
					null);

			holder = new FttxCustomerViewHolder();
			holder.edit =  (TextView) convertView
					.findViewById(R.id.editBtn);
			holder.tv_name =  (TextView)convertView
					.findViewById(R.id.cname);
			holder.tv_flat=(TextView)convertView.findViewById(R.id.cflat);
			holder.ll_editrl= (LinearLayout)convertView.findViewById(R.id.editLayout);
			Typeface icomoontype= AppUtil.getIcomoonTypeface(context);
			holder.edit.setTypeface(icomoontype);
			holder.edit.setText(context.getString(R.string.icon_edit));
			// The edit icon is drawn at 25 scaled pixels, the default unit of setTextSize.
			holder.edit.setTextSize(25);

			convertView.setTag(holder);
		}

		// The listener is replaced on every bind, so an edit tap always refers to the visit at the
		// row's current position.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickListeners.onEditButtonClick(
						fttxCustomers.get(position));

			}
		});
		holder.tv_name.setText(fttxCustomers.get(position).getCustomerName());
		// An empty flat number clears the text, so a recycled row does not keep another customer's
		// flat; "12B" shows as "Flat No : 12B". getFlatnumber must not return null.
		if(!fttxCustomers.get(position).getFlatnumber().equalsIgnoreCase(""))
		holder.tv_flat.setText("Flat No : "+fttxCustomers.get(position).getFlatnumber());
		else
		holder.tv_flat.setText("");

		return convertView;
	}



	private class FttxCustomerViewHolder {

		TextView tv_name,tv_flat;
		TextView edit;
		LinearLayout ll_editrl;
	}

	/**
	 * Callback for row actions; this adapter only calls onEditButtonClick.
	 */
	public interface CustomerClickListener {

		void onEditButtonClick(
				CustomerVisit std);

		void onCustomerDetailClick(
				CustomerVisit std);
	}
}
