/*
 * Lists RFS layers as rows, each with a name, a rounded color swatch built from the item's color
 * code, and a checkbox. When a checkbox is tapped, every item with that name takes the new state.
 * The whole list is then redrawn, wrapped in a PobResponse, serialized with Gson and saved in
 * SPref under "KEY_TEMP_POB_RFS_LAYER_FILTER" as a temporary filter selection.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.PobResponse;
import reliance.jiobeatplannerx.beans.RfsItem;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class PobRfsAdapter extends BaseAdapter {
    private Context mContext;
    Typeface icomoon;
    com.google.gson.Gson gson = null;

    private ArrayList<RfsItem> pobrfsArrayList;

    private LayoutInflater mInflater;
    public PobRfsAdapter( Context mContext, ArrayList<RfsItem> mArrayList) {
        this.mContext = mContext;
        // Collections.sort reorders the caller's list in place and needs RfsItem to be Comparable.
        // The new ArrayList copies only the references, so checkbox changes also reach the
        // caller's items.
        Collections.sort(mArrayList);
        pobrfsArrayList = new ArrayList<RfsItem>(mArrayList);
        mInflater = LayoutInflater.from(mContext);
        icomoon = AppUtil.getIcomoonTypeface(mContext);
        gson = new com.google.gson.Gson();
    }
    @Override
    public int getCount() {
        return pobrfsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return pobrfsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * The eight radii are the x and y radius of each of the four corners, 10 px each.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; for example
     * "#FF0000" parses, while "red1" does not.
     */
    public Drawable getRoundRect(String color) {
        float[] radius = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };
        RoundRectShape rr = new RoundRectShape(radius, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(Color.parseColor(color));
        sd.getPaint().setStyle(Paint.Style.FILL);
        sd.getPaint().setAntiAlias(true);
        sd.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return sd;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PobRfsViewHolder holder;
        if (convertView == null) {
            holder = new PobRfsViewHolder();
            convertView = mInflater.inflate(R.layout.building_rfs_item, null);
            holder.rfsName = (TextView) convertView.findViewById(R.id.rfs_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.rfs_imageview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.rfs_cb);
            convertView.setTag(holder);
        } else {
            holder = (PobRfsViewHolder) convertView.getTag();
        }
        final RfsItem item = pobrfsArrayList.get(position);
        holder.rfsName.setText(item.getRfsName());
        // A new drawable is built on every bind, so a recycled row always shows the current item's
        // color.
        holder.imageView.setBackgroundDrawable(getRoundRect(item.getColorCode()));
        //update the checkbox state
        if (item.isChecked()) {

            // The checkbox is set from the item on each bind because a recycled row keeps the last
            // item's checked state.
            holder.checkBox.setChecked(item.isChecked());
        } else {
            holder.checkBox.setChecked(item.isChecked());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself by the time onClick runs, so this reads
                // the new state.
                boolean isCurrentlyChecked = ((CheckBox) v).isChecked();

                //set checked state on the matching items in the actual list
                for (RfsItem type : pobrfsArrayList) {
                    // Items are matched by name rather than by position, so duplicates with the
                    // same name all take the same state.
                    if (item.getRfsName().equals(type.getRfsName())) {
                        type.setChecked(isCurrentlyChecked);
                    }
                }

                //update the view as data item in the list has changed
                notifyDataSetChanged();

                PobResponse response = new PobResponse();
                response.setPobRFS(pobrfsArrayList);

                String json = null;
                try {
                    // If serialization throws, the exception is ignored and json stays null, so
                    // null is what gets stored.
                    json = gson.toJson(response);
                }catch (Exception e){

                }
                SPref.setString("KEY_TEMP_POB_RFS_LAYER_FILTER", json);
            }
        });
        return convertView;
    }
    class PobRfsViewHolder {
        TextView rfsName;
        ImageView imageView;
        CheckBox checkBox;
    }
}
