/*
 * Shows ResqCustomer records in a RecyclerView as cards with the call number, customer name and
 * product, and each card has delete and edit buttons. Both buttons report the tapped card's
 * adapter position to listeners that the owner registers. Those listeners are handed to each view
 * holder when it is created, so a listener set later reaches only holders created after it.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ResqCustomer;

public class NdcFormComplaintAdapter extends RecyclerView.Adapter<NdcFormComplaintAdapter.ComplaintViewHolder> {
    Context context;
    ArrayList<ResqCustomer> ndcFormComplaintModels;
    private OnItemClickListener deletelistener;
    private  OnEditClickListener editlistener;


    public NdcFormComplaintAdapter(Context context,ArrayList<ResqCustomer> ndcFormComplaintModels){
        this.context=context;
        // The list is kept by reference, not copied, so the owner can change it and then call this
        // adapter's notify methods to refresh.
        this.ndcFormComplaintModels=ndcFormComplaintModels;
    }

    @Override
    public int getItemCount() {
        return ndcFormComplaintModels.size();
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        editlistener=listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        deletelistener=listener;
    }
    @Override
    @NonNull
    public ComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View ndcComplaint= LayoutInflater.from(context)
                .inflate(R.layout.serviceform_stock_card,parent,false);
        // Both listeners must be set before this runs. The holder keeps the values current at
        // creation rather than reading the adapter's fields at click time.
        ComplaintViewHolder complaint=new ComplaintViewHolder(ndcComplaint,deletelistener,editlistener);
        return complaint;
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintViewHolder holder, int position) {
        // Each label is a fixed caption plus the field, and string concatenation turns a null
        // field into the text "null".
        holder.resqNo.setText("Resq Call No- "+ndcFormComplaintModels.get(position).getResq_no());
         holder.brand.setText("Customer Name- "+ndcFormComplaintModels.get(position).getCustomer_name());
        holder.product.setText("Product- "+ndcFormComplaintModels.get(position).getProduct());

    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        TextView resqNo;
         TextView brand;
        TextView product;
        ImageButton delete,edit;

        public ComplaintViewHolder(@NonNull View itemView, final OnItemClickListener listener,final OnEditClickListener editlistener) {
            super(itemView);
            resqNo=itemView.findViewById(R.id.resqNo_tv);
             brand=itemView.findViewById(R.id.brand_tv);
            product=itemView.findViewById(R.id.product_tv);
            delete=itemView.findViewById(R.id.delete_stock_ll);
            edit=itemView.findViewById(R.id.edit_stock_ll);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() gives the item's current position. It can be
                    // RecyclerView.NO_POSITION (-1) while the adapter is updating, so the receiver
                    // should check for that before indexing its list.
                    listener.onItemClick(getAdapterPosition());
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editlistener.onEditClick(getAdapterPosition());
                }
            });


        }
    }

    /**
     * Receives the position of the card whose delete button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

}
