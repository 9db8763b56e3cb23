/*
 * Lists retailer visit records in a ListView. Each row shows the serial number, a "PoB ID" label
 * and the retailer name, with "NA" shown when the name is missing. The list passed in is copied,
 * so the rows do not follow later changes to the caller's list.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.RetailerListResponse;

public class VisitDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context context;

    ArrayList<RetailerListResponse.RetailerInfo> visitDetails;

    public VisitDetailAdapter(Context context, ArrayList<RetailerListResponse.RetailerInfo> visitDetails) {
        this.visitDetails = new ArrayList<>(visitDetails);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return visitDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return visitDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A reused row skips inflation but still has its views looked up again below, since no
        // holder is kept.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mtf_visitdata_item, null);

        }

        TextView prmId = (TextView) convertView.findViewById(R.id.prmId);
        TextView prmName = (TextView) convertView.findViewById(R.id.prmName);

        TextView visitcount = (TextView) convertView.findViewById(R.id.visitcount);
        visitcount.setText(visitDetails.get(position).getSrNo());

        prmId.setText("PoB ID : " + visitDetails.get(position).getRetailerID());


        // The name counts as missing when it is null, the literal string "null", or blank after
        // trimming; for example "  " shows "Retailer Name : NA". The null check comes first, so
        // the later calls on the name cannot throw.
        if (visitDetails.get(position).getRetailerName() != null && !visitDetails.get(position).getRetailerName().equals("null") &&  !visitDetails.get(position).getRetailerName().trim().equals("")) {

            prmName.setText("Retailer Name : " + visitDetails.get(position).getRetailerName());
        } else {
            prmName.setText("Retailer Name : NA");
        }

        return convertView;
    }

}
