/*
 * Shows a sorted list of colour-coded building RFS options with checkboxes, and saves the
 * selection on every tick. The constructor sorts and copies the options. getView paints a rounded
 * colour swatch per row and restores the checkbox from the option's flag. A checkbox click updates
 * every option with that name, refreshes the list and writes the whole list as JSON to shared
 * preferences under a temporary filter key.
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
import reliance.jiobeatplannerx.beans.ColorOption;
import reliance.jiobeatplannerx.beans.network.BuildingRfsResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class BuildingRfsAdapter extends BaseAdapter {
    private ArrayList<ColorOption> buildingRFSList;
    private LayoutInflater mInflater;
    /**
     * One Gson instance reused by every checkbox click.
     */
    com.google.gson.Gson gson = null;

    private Context mContext;
    Typeface icomoon;


    public BuildingRfsAdapter(Context context, ArrayList<ColorOption> buildingRFSList) {
        mContext = context;
        // Sorts the caller's list in place by ColorOption's natural order, so the caller sees the
        // new order too; the adapter then keeps its own copy.
        Collections.sort(buildingRFSList);
        this.buildingRFSList = new ArrayList<>(buildingRFSList);
        mInflater = LayoutInflater.from(context);
        icomoon = AppUtil.getIcomoonTypeface(mContext);
        gson = new com.google.gson.Gson();
    }


    @Override
    public int getCount() {
        return buildingRFSList.size();
    }

    @Override
    public Object getItem(int position) {
        return buildingRFSList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Drawable getRoundRect(String colorCode) {
        // The eight values are x and y radii of 10 pixels for each of the four corners; the null
        // inset arguments give a solid filled shape.
        RoundRectShape rs = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null);
        ShapeDrawable sd = new ShapeDrawable(rs);
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, which would
        // fail the row bind.
        sd.getPaint().setColor(Color.parseColor(colorCode));
        sd.getPaint().setStyle(Paint.Style.FILL);
        sd.getPaint().setAntiAlias(true);
        sd.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return sd;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RfsViewHolder holder;
        View v = convertView;
        if (convertView == null) {

            holder = new RfsViewHolder();
            v = mInflater.inflate(R.layout.building_rfs_item, null);
            holder.rfsName = (TextView) v.findViewById(R.id.rfs_tv);
            holder.imageView = (ImageView) v.findViewById(R.id.rfs_imageview);
            holder.checkBox = (CheckBox) v.findViewById(R.id.rfs_cb);
            v.setTag(holder);
        } else {
            holder = (RfsViewHolder) convertView.getTag();
        }
        final ColorOption item = buildingRFSList.get(position);
        holder.rfsName.setText(item.getRfsName());
        // A fresh drawable is built on each bind, because each row may carry a different colour.
        holder.imageView.setBackgroundDrawable(getRoundRect(item.getColorCode()));

        // The state is set on every bind because a recycled checkbox still shows the previous
        // row's state.
        if (item.isChecked()) {
            holder.checkBox.setChecked(item.isChecked());
        } else {
            holder.checkBox.setChecked(item.isChecked());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked returns the new
                // value.
                boolean flage = ((CheckBox) v).isChecked();
                for (ColorOption option : buildingRFSList) {
                    // Every option sharing the clicked name gets the same state, keeping
                    // duplicates in step.
                    if (item.getRfsName().equals(option.getRfsName())) {
                        option.setChecked(flage);
                    }
                }
                notifyDataSetChanged();
                // Persist the current selection as the temporary layer filter
                BuildingRfsResponse buildingRfsResponse = new BuildingRfsResponse();
                buildingRfsResponse.setBuildingRFS(buildingRFSList);

                String jsonStr = null;
                try {
                    jsonStr = gson.toJson(buildingRfsResponse);

                } catch (Exception ex) {
                    // If serialisation fails, null is saved under the key.
                    jsonStr = null;
                }

                SPref.setString("KEY_TEMP_BUILDING_RFS_LAYER_FILTER", jsonStr);


            }
        });
        return v;
    }

    class RfsViewHolder {
        ImageView imageView;
        TextView rfsName;
        CheckBox checkBox;
    }
}
