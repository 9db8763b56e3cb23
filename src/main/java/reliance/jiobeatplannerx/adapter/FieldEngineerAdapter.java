/*
 * Shows technicians for one service order as rows with call, schedule and assign buttons. getView
 * fills each row from a private copy of the list and wires every button to look up the technician
 * at its position when clicked. The schedule button hands the technician and the order to the
 * schedule screen, and the assign button opens a confirmation that names the order and the
 * technician. There is no filtering, so the rows stay exactly as given.
 */
package reliance.jiobeatplannerx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ServiceOrder;
import reliance.jiobeatplannerx.beans.Technician;
import reliance.jiobeatplannerx.ui.EngineerScheduleActivity;
import reliance.jiobeatplannerx.util.AppUtil;

public class FieldEngineerAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * A copy of the constructor's list, so later changes to the caller's list do not change the
     * rows.
     */
    private ArrayList<Technician> fieldEngineers;

    Typeface icomoon;
    private Context mContext;
    /**
     * The order these technicians are listed for; it goes to the schedule screen and into the
     * confirmation text, and it must be non-null before the assign button is tapped, because
     * showDialog reads its type.
     */
    ServiceOrder order;

    public FieldEngineerAdapter(Context context, ArrayList<Technician> technicians, ServiceOrder order) {
        this.mContext = context;
        this.fieldEngineers = new ArrayList<>(technicians);
        mInflater = LayoutInflater.from(context);


        // Loaded once so every new row uses the same icon typeface.
        icomoon=AppUtil.getIcomoonTypeface(mContext);
        this.order = order;
    }

    @Override
    public int getCount() {
        return fieldEngineers.size();
    }

    @Override
    public Object getItem(int position) {
        return fieldEngineers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FieldEngineerViewHolder viewHolder;
        // A new row is inflated once, with its views cached in a holder stored as the tag;
        // recycled rows take the holder back from the tag. Icons are set only here because they do
        // not vary per row.
        if (convertView == null) {
            viewHolder = new FieldEngineerViewHolder();
            convertView = mInflater.inflate(R.layout.field_engineer_list_item, null);
            viewHolder.engineerName = (TextView) convertView.findViewById(R.id.engineerName);
            viewHolder.engineerMobile = (TextView) convertView.findViewById(R.id.engineerMobileNumber);
            viewHolder.engineerMobileIcon = (TextView) convertView.findViewById(R.id.engineerMobileNumberImg);
            viewHolder.engineerMobileIcon.setTypeface(icomoon);
            viewHolder.engineerMobileIcon.setText(R.string.phone);

            viewHolder.engineerID = (TextView) convertView.findViewById(R.id.engineerID);
            viewHolder.engineerIDIcon = (TextView) convertView.findViewById(R.id.engineerIDImg);
            viewHolder.engineerIDIcon.setTypeface(icomoon);
            viewHolder.engineerIDIcon.setText(R.string.order);

            viewHolder.callbtn = (Button) convertView.findViewById(R.id.callBtn);
            // Unlike the assigned list, this list keeps the assign button visible.
            viewHolder.assignbtn = (Button) convertView.findViewById(R.id.assignBtn);
            viewHolder.calenderbtn=(Button) convertView.findViewById(R.id.calenderBtn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FieldEngineerViewHolder) convertView.getTag();
        }
        viewHolder.engineerName.setText(fieldEngineers.get(position).getName());
        viewHolder.engineerMobile.setText(fieldEngineers.get(position).getMobileNo());
        viewHolder.engineerID.setText(fieldEngineers.get(position).getEmpId());

        // Every listener is reassigned on each bind, so a recycled row always uses the technician
        // at its current position.
        viewHolder.callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall(fieldEngineers.get(position).getMobileNo());
            }
        });

        viewHolder.calenderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The schedule screen gets the technician under "DATA" and the order under
                // "ORDER", both as Serializable extras.
                Intent intent = new Intent(mContext, EngineerScheduleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", fieldEngineers.get(position));
                bundle.putSerializable("ORDER", order);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        viewHolder.assignbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the technician's name goes into the confirmation; the order is the one
                // fixed at construction.
                showDialog(order, fieldEngineers.get(position).getName());
            }
        });


        return convertView;
    }


    class FieldEngineerViewHolder {
        TextView engineerName;
        TextView engineerMobile;
        TextView engineerMobileIcon;

        TextView engineerID;
        TextView engineerIDIcon;

        Button callbtn;
        Button assignbtn;

        Button calenderbtn;

    }

    public void makePhoneCall(String number){
        // Starts a direct call with a tel: URI built from the number as given, e.g. 9876543210
        // gives tel:9876543210.
        Intent i=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        mContext.startActivity(i);
    }

    /**
     * Picks the label from the order type: TYPE_NEW gives "(New Installation)", any other type
     * gives "(Repair)", e.g. "Order 123 (Repair) to X?". Both dialog buttons only dismiss it.
     */
    public void showDialog(final ServiceOrder item,
                           String name) {
        String message;
        if (item.getType() == ServiceOrder.TYPE_NEW)
            message = "Order " + item.getOrderID() + " " + "(New Installation)" + " to " + name + "?";
        else
            message = "Order " + item.getOrderID() + " " + "(Repair)" + " to " + name + "?";
        AppUtil.confirmAlert(mContext, "Confirmation", "Are you sure you want to assign " + message, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is reached through the button's tag; if the tag is missing or not a
                // Dialog, nothing happens.
                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();

                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                    ((Dialog) v.getTag()).dismiss();


                }
            }
        }, false);
    }
}
