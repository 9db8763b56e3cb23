/*
 * Shows technicians as rows with name, mobile number and employee ID, a search that narrows the
 * rows, and buttons to call a technician or open their detail screen with a location. The
 * constructor copies the given list twice: one copy holds the rows shown and the other keeps the
 * full set that filter rebuilds from, so narrowing a search never loses entries. getView binds
 * rows from the shown copy, and every click handler looks its technician up by position at click
 * time. showDialog builds an assignment confirmation from an order's type and a name.
 */
package reliance.jiobeatplannerx.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ServiceOrder;
import reliance.jiobeatplannerx.beans.Technician;
import reliance.jiobeatplannerx.ui.AssignedOrderEngineerDetailActivity;
import reliance.jiobeatplannerx.util.AppUtil;

public class AssignedEngineerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Technicians currently shown; getCount, getItem and getView all read this list, and filter
     * clears and refills it.
     */
    private ArrayList<Technician> fieldEngineers;
    /**
     * Full copy taken at construction; filter only reads it, so an empty query can bring back
     * every technician.
     */
    private ArrayList<Technician> filterFieldEngineer;
    Typeface icomoon;
    private Context mContext;
    ServiceOrder order;
    /**
     * Location given by the caller; the calendar button reads its latitude and longitude directly,
     * so it must be non-null before that button is tapped.
     */
    LatLng latLng;

    public AssignedEngineerAdapter(Context context, ArrayList<Technician> technicians, ServiceOrder order,LatLng latlng) {
        this.mContext = context;
        this.fieldEngineers = new ArrayList<>(technicians);
        this.filterFieldEngineer = new ArrayList<>(technicians);

        mInflater = LayoutInflater.from(context);
        // Loaded once here so every new row can reuse the same icon typeface.
        icomoon = AppUtil.getIcomoonTypeface(mContext);
        this.order = order;
        this.latLng=latlng;
    }
    //Filter by name, employee ID or mobile number.
    public void filter(String charText) {
        // The query and each field are lower-cased with the same default locale, so matching
        // ignores case; charText must be non-null or this call throws.
        charText = charText.toLowerCase(Locale.getDefault());
        fieldEngineers.clear();
        // An empty query restores every technician from the full copy, in their original order.
        if (charText.length() == 0) {
            fieldEngineers.addAll(filterFieldEngineer);
        } else {
            for (Technician list : filterFieldEngineer) {
                String listName=list.getName();
                String listempID=list.getEmpId();
                String listnumber=list.getMobileNo();
                // A technician matches if any non-null field contains the query as a substring,
                // e.g. "98" matches mobile "9876543210"; null fields are skipped rather than
                // compared.
                if ((listName != null && listName.toLowerCase(Locale.getDefault()).contains(charText)) ||  (listempID != null && listempID.toLowerCase(Locale.getDefault()).contains(charText)) ||(listnumber != null && listnumber.toLowerCase(Locale.getDefault()).contains(charText))) {
                    fieldEngineers.add(list);
                }
            }
        }
        // Redraws the list with the new contents.
        notifyDataSetChanged();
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
        // IDs are positions in the shown list, so after filter changes the list, the same ID can
        // refer to a different technician.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AssignedEngineerViewHolder viewHolder;
        // A new row is inflated once and its views are cached in a holder stored as the view's
        // tag; recycled rows reuse that holder. Icon typeface and icon text are set only here
        // because they are the same for every row.
        if (convertView == null) {
            viewHolder = new AssignedEngineerViewHolder();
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
            viewHolder.assignBtn = (Button) convertView.findViewById(R.id.assignBtn);
            // The shared layout's assign button is hidden in this list.
            viewHolder.assignBtn.setVisibility(View.GONE);
            viewHolder.calenderbtn = (Button) convertView.findViewById(R.id.calenderBtn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AssignedEngineerViewHolder) convertView.getTag();
        }
        viewHolder.engineerName.setText(fieldEngineers.get(position).getName());
        viewHolder.engineerMobile.setText(fieldEngineers.get(position).getMobileNo());
        viewHolder.engineerID.setText(fieldEngineers.get(position).getEmpId());

        // Listeners are replaced on every bind, so a recycled row acts on the technician at its
        // current position.
        viewHolder.callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall(fieldEngineers.get(position).getMobileNo());
            }
        });

        viewHolder.calenderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the technician as a Serializable under "DATA" and the
                // location as doubles under "lat" and "lon".
                Intent intent = new Intent(mContext, AssignedOrderEngineerDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", fieldEngineers.get(position));
                bundle.putDouble("lat", latLng.latitude);
                bundle.putDouble("lon", latLng.longitude);

                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class AssignedEngineerViewHolder {
        TextView engineerName;
        TextView engineerMobile;
        TextView engineerMobileIcon;

        TextView engineerID;
        TextView engineerIDIcon;

        Button callbtn;
        Button assignBtn;
        Button calenderbtn;

    }

    /**
     * Builds an ACTION_CALL intent with a tel: URI, e.g. "9876543210" becomes tel:9876543210. If
     * CALL_PHONE is not granted it returns without calling or asking for permission; otherwise the
     * call starts at once.
     */
    @SuppressLint("MissingPermission")
    public void makePhoneCall(String number){
        Intent i=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            return;}

        mContext.startActivity(i);
    }

    /**
     * Builds the confirmation text from the order type: with ID 123 and name X, a new order reads
     * "Order 123 (New Installation) to X?", and any other type reads "Order 123 (Repair) to X?".
     * item must be non-null. Both buttons only dismiss the dialog.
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

                // The dialog is found through the clicked button's tag; a missing or non-Dialog
                // tag leaves it open.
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
