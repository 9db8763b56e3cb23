/*
 * Shows audit entries as cards in a RecyclerView, each with the employee name and code plus delete
 * and edit buttons. The screen that owns the adapter registers the two click listeners through the
 * setters, and each button reports only the clicked card's adapter position. Removing or editing
 * the entry is left to that screen. The list is held by reference, so the caller must notify the
 * adapter after changing it.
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
import reliance.jiobeatplannerx.beans.AuditEntry;

public class AuditCardAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes the caller makes show up on the next getItemCount
     * or bind.
     */
    ArrayList<AuditEntry> NDCFormStockModels;
    Context context;
    private AuditItemClickListener deletelistener;
    private AuditEditClickListener editlistener;
    private final int limit = 10;

    public AuditCardAdapter(Context context, ArrayList<AuditEntry> NDCFormStockModels) {
        this.context = context;
        this.NDCFormStockModels = NDCFormStockModels;

    }
    public interface AuditEditClickListener {
        void onEditClick(int position);
    }

    public interface AuditItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return NDCFormStockModels.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The raw adapter calls this override, which casts and hands off to the typed overload
        // below. The cast holds because onCreateViewHolder only ever creates AuditViewHolder.
        onBindViewHolder((AuditViewHolder) holder, position);
    }

    public void setOnEditClickListener(AuditEditClickListener listener) {
        this.editlistener = listener;
    }

    public void setOnItemClickListener(AuditItemClickListener listener) {
        this.deletelistener = listener;
    }

    public void onBindViewHolder(@NonNull AuditCardAdapter.AuditViewHolder holder, final int position) {
        // Each line is a fixed label joined to the entry value, for example "Employee Code-"
        // followed by the code.
        holder.empName.setText("Employee Name-" + NDCFormStockModels.get(position).getEmployeeName());
        holder.empCode.setText("Employee Code-" + NDCFormStockModels.get(position).getEmployeeCode());
    }

    @NonNull
    @Override
    public AuditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listeners are passed by value when the holder is created. Both setters must
        // therefore be called before the first holder is built, because a holder keeps whatever
        // references were current at that moment.
        return new AuditViewHolder(LayoutInflater.from(context).inflate(R.layout.eraudit_form_cardview, parent, false), deletelistener, editlistener);
    }

    public class AuditViewHolder extends RecyclerView.ViewHolder {

        TextView empName, empCode;
        ImageButton delete, edit;

        public AuditViewHolder(View itemView, final AuditItemClickListener listener, final AuditEditClickListener editlistener) {
            super(itemView);

            empName = itemView.findViewById(R.id.employee_name);
            empCode = itemView.findViewById(R.id.employee_code);
            delete = itemView.findViewById(R.id.delete_stock_ll);
            edit = itemView.findViewById(R.id.edit_stock_ll);


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so it gives the item's current
                    // position rather than the one it was bound at. It returns
                    // RecyclerView.NO_POSITION (-1) while the item is being removed or a layout is
                    // pending.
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

}
