/*
 * Binds a list of claim-signature entries to ListView rows, each showing the entry's date and day
 * and styled by its status string. getView chooses one of five style branches from the status: "P"
 * or "UP" give a yellow background with dark text, "A" green with white text, "R" red with white
 * text, "UC" light grey with dark text, and any other value white with dark text. A click on the
 * map icon opens ClaimMapActivity, passing an image URL built from the server config, the stored
 * employee ID and the row's date.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ClaimSignature;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.ui.ClaimMapActivity;
import reliance.jiobeatplannerx.util.SPref;

public class ClaimSignatureAdapter extends BaseAdapter {

    ArrayList<ClaimSignature> claimSignatures;
    Context context;
    private LayoutInflater mInflater;


    public ClaimSignatureAdapter(Context context, ArrayList<ClaimSignature> claimSignatures) {
        // The constructor copies the incoming list, so changes the caller makes to its own list
        // afterwards are not seen by this adapter.
        this.claimSignatures = new ArrayList<>(claimSignatures);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return claimSignatures.size();
    }

    @Override
    public Object getItem(int position) {
        return claimSignatures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // Rows are reused, and a recycled view keeps the background, colours and icon visibilities
        // of the row it last showed. That is why every status branch below sets all of them again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myclaim_item, null);

        }

        // No holder is stored in the tag, so these lookups run on every bind, whether the row was
        // just inflated or reused.
        ImageView imgmap = (ImageView) convertView.findViewById(R.id.map);
        ImageView rupees = (ImageView) convertView.findViewById(R.id.rup);


        RelativeLayout rl_item_bg = (RelativeLayout) convertView.findViewById(R.id.item_bg);
        TextView tvDate = (TextView) convertView.findViewById(R.id.date);
        TextView tvDay = (TextView) convertView.findViewById(R.id.day);
        TextView tv_sep = (TextView) convertView.findViewById(R.id.sep);

        tvDate.setText(claimSignatures.get(i).getDate());
        tvDay.setText(claimSignatures.get(i).getDay());
        // getStatus() must be non-null, since equals is called on it and a null status throws
        // NullPointerException. The comparisons are exact and case-sensitive, so "p" falls through
        // to the white default branch.
        if (claimSignatures.get(i).getStatus().equals("P")||claimSignatures.get(i).getStatus().equals("UP")) {
            rupees.setVisibility(View.VISIBLE);
            imgmap.setVisibility(View.VISIBLE);
            rl_item_bg.setBackgroundResource(R.drawable.curved_yellow_bg);
            tvDate.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tvDay.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tv_sep.setBackgroundColor(context.getResources().getColor(R.color.dark_text_color));
        } else if (claimSignatures.get(i).getStatus().equals("A")) {
            rupees.setVisibility(View.VISIBLE);
            imgmap.setVisibility(View.VISIBLE);
            rl_item_bg.setBackgroundResource(R.drawable.curved_green_bg);
            tvDate.setTextColor(context.getResources().getColor(R.color.white_text_color));
            tvDay.setTextColor(context.getResources().getColor(R.color.white_text_color));
            tv_sep.setBackgroundColor(context.getResources().getColor(R.color.white_text_color));
        } else if (claimSignatures.get(i).getStatus().equals("R")) {
            rupees.setVisibility(View.VISIBLE);
            imgmap.setVisibility(View.VISIBLE);
            tvDate.setTextColor(context.getResources().getColor(R.color.white_text_color));
            tvDay.setTextColor(context.getResources().getColor(R.color.white_text_color));
            tv_sep.setBackgroundColor(context.getResources().getColor(R.color.white_text_color));
            rl_item_bg.setBackgroundResource(R.drawable.curved_red_bg);
        }else if (claimSignatures.get(i).getStatus().equals("UC")) {
            // Only in the "UC" branch does the rupee icon depend on a second flag: it is shown
            // when getCanInitiateClaim() is exactly "Y" and hidden for any other value. That flag
            // must be non-null here.
            if(claimSignatures.get(i).getCanInitiateClaim().equals("Y")){
                rupees.setVisibility(View.VISIBLE);
            }else {
                rupees.setVisibility(View.GONE);
            }
            imgmap.setVisibility(View.GONE);
            tvDate.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tvDay.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tv_sep.setBackgroundColor(context.getResources().getColor(R.color.dark_text_color));
            rl_item_bg.setBackgroundResource(R.drawable.curved_lightgrey_bg);
        } else {
            rupees.setVisibility(View.GONE);
            imgmap.setVisibility(View.GONE);
            tvDate.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tvDay.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            tv_sep.setBackgroundColor(context.getResources().getColor(R.color.dark_text_color));

            rl_item_bg.setBackgroundResource(R.drawable.curved_white_bg);
        }

        // the map icon is always hidden, whatever the status
            imgmap.setVisibility(View.GONE);

        // A new listener is created on every bind and captures i, so a click uses the position
        // this row was last bound to.
        imgmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ClaimMapActivity.class);
                // DEFAULT_PORT is appended directly after the host name, so any separator has to
                // be part of that constant. The employee ID comes from SPref, and the row's date
                // string is inserted as it is.
                intent.putExtra("url","https://"+ServerConfig.getHostName()+ServerConfig.DEFAULT_PORT+"/claimMapImage/"+SPref.getString("EMPLOYEE_ID")+"/"+claimSignatures.get(i).getDate());
                context.startActivity(intent);

            }
        });

        return convertView;
    }
}
