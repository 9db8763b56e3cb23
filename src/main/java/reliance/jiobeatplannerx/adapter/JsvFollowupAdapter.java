/*
 * Lists follow-up visit remarks in a RecyclerView, one card per remark showing its date-time text
 * and the remark after a "Remarks : " prefix. The list is held by reference, so changes made by
 * the caller show only after the caller notifies the adapter.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;

public class JsvFollowupAdapter extends RecyclerView.Adapter<JsvFollowupAdapter.FollowupViewHolder> {
    Context context;
    ArrayList<VisitReportResponse.VisitRemark> jsvFollowupModels;

    public JsvFollowupAdapter(Context context, ArrayList<VisitReportResponse.VisitRemark> jsvFollowupModels) {

        this.context=context;
        this.jsvFollowupModels=jsvFollowupModels;
    }

    @Override
    public int getItemCount() {
        return jsvFollowupModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JsvFollowupAdapter.FollowupViewHolder holder, int position) {
        holder.date.setText(jsvFollowupModels.get(position).getDatetime());
        // A null remark is shown as "null" after the prefix, because string concatenation converts
        // it.
        holder.remarks.setText("Remarks : "+(jsvFollowupModels.get(position).getRemark()));

    }

    @NonNull
    @Override
    public JsvFollowupAdapter.FollowupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the stored context and not attached, since RecyclerView adds the item view
        // itself.
        View view= LayoutInflater.from(context).inflate(R.layout.jsvfollowupcardview,parent,false);
        return new FollowupViewHolder(view);
    }

    public class FollowupViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        TextView remarks;
        public FollowupViewHolder(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.datetimeTv);
            remarks=itemView.findViewById(R.id.remarksTv);

        }
    }
}
