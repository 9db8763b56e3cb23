/*
 * Shows each stock entry as a card with its call number, brand and product text, and relays taps
 * on a card's delete and edit buttons to listeners as adapter positions. The listeners are copied
 * into each view holder when it is created. Set them before the list first lays out its rows,
 * because holders created earlier keep whatever listener was current then.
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
import reliance.jiobeatplannerx.beans.ResqProduct;

public class StockCardAdapter extends RecyclerView.Adapter {

    Context context;
    private StockEditListener editlistener;
    private StockDeleteListener deletelistener;
    /**
     * Not read anywhere in this adapter.
     */
    private final int limit = 10;

    /**
     * Holds the caller's list reference; getItemCount and binding read it directly, so edits to
     * the caller's list show after a notify call.
     */
    ArrayList<ResqProduct> NDCFormStockModels;


    public StockCardAdapter(Context context ,ArrayList<ResqProduct>list){

        this.context=context;
        NDCFormStockModels=list;
    }

    @Override
    public int getItemCount() {
        return NDCFormStockModels.size();
    }

    /**
     * The adapter is declared with the raw RecyclerView.Adapter type, so the framework calls this
     * untyped overload; it casts and forwards to the typed one below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((StockViewHolder) holder, position);
    }

    /**
     * Only holders created after this call see the new listener, because onCreateViewHolder passes
     * the current field into the holder.
     */
    public void setOnEditClickListener(StockEditListener listener) {
        this.editlistener = listener;
    }

    /**
     * Despite its name, this sets the listener for the delete button.
     */
    public void setOnItemClickListener(StockDeleteListener listener) {
        this.deletelistener = listener;
    }

    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {

        // Each line is a fixed label plus the bean value; a call number of 123 shows as "Resq Call
        // No.- 123".
        holder.resqNo.setText("Resq Call No.- "+NDCFormStockModels.get(position).getResq_no());
        holder.brand.setText("Brand- " + NDCFormStockModels.get(position).getBrand_name());
        holder.product.setText("Product- " + NDCFormStockModels.get(position).getProduct_name());
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.serviceform_stock_card, parent, false);

        return new StockViewHolder(view, deletelistener, editlistener);
    }

    /**
     * Finds its views once and attaches the click handlers at construction, so binding only has to
     * set text.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {
        TextView resqNo;
        TextView brand;
        TextView product;
        ImageButton delete;
        ImageButton edit;

        public StockViewHolder(View itemView, StockDeleteListener listener, StockEditListener editlistener) {
            super(itemView);
            resqNo = itemView.findViewById(R.id.resqNo_tv);
            brand = itemView.findViewById(R.id.brand_tv);
            product = itemView.findViewById(R.id.product_tv);
            delete = itemView.findViewById(R.id.delete_stock_ll);
            edit = itemView.findViewById(R.id.edit_stock_ll);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the position at tap time, so taps stay correct
                    // after items move; it returns RecyclerView.NO_POSITION (-1) while a removal
                    // is still pending layout.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editlistener.onEditClick(getAdapterPosition());
                }
            });
        }
    }

    public interface StockEditListener {
        void onEditClick(int pos);
    }

    public interface StockDeleteListener {
        void onItemClick(int pos);
    }
}
