/*
 * Shows map layer items as a checkbox list, sorted once at construction. Ticking a box sets the
 * checked flag on every item with the same layer name and redraws the list. It then stores the
 * whole list as WmsLayersResponse JSON under KEY_TEMP_WMS_LAYER_FILTER in SPref. getRoundRect
 * separately builds a filled, rounded-corner drawable from a colour string.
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.MapLayerItem;
import reliance.jiobeatplannerx.beans.network.WmsLayersResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class WmsLayerListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MapLayerItem> wmsLayerList;
    private LayoutInflater mInflater;
    Typeface icomoon;
    Gson gson = null;
    public WmsLayerListAdapter(Context mContext, ArrayList<MapLayerItem> wmsLayerList) {
        this.mContext=mContext;


        // Sorting changes the caller's list in place, using MapLayerItem's natural order. The copy
        // is shallow, so the same item objects, and their checked flags, are shared with the
        // caller.
        Collections.sort(wmsLayerList);
        this.wmsLayerList = new ArrayList<>(wmsLayerList);
        this.mInflater = LayoutInflater.from(mContext);
        icomoon = AppUtil.getIcomoonTypeface(mContext);
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return wmsLayerList.size();
    }

    @Override
    public Object getItem(int i) {
        return wmsLayerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Created only for newly inflated rows and kept as the view's tag, so recycled rows skip the
     * findViewById calls.
     */
    class WmsLayerViewHolder {
        TextView wmsLayerName;
        CheckBox checkBox;
        ImageView imageView;

    }
    public Drawable getRoundRect(String color) {

        // All four corners get a radius of 10 on both axes.
        float outerRadii[] = new float[] { 10, 10, 10, 10, 10, 10, 10, 10 };
        //The 8 dimensions of the outer rect are specified by 4 pairs of radius.
        // Each pair gives a radius for the orthogonal component.

        RoundRectShape r = new RoundRectShape(outerRadii, null, null);
        //Construct a RoundRectShape object with the matrix that specifies the 8 corner radius values.
        //Remaining arguments are optional, and used to specify a custom shape for the middle of the box.

        ShapeDrawable sd = new ShapeDrawable(r);
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty string.
        sd.getPaint().setColor(Color.parseColor(color));
        sd.getPaint().setStyle(Paint.Style.FILL);
        sd.getPaint().setAntiAlias(true);
        sd.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return sd;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View view = null;
        MapLayerItem item;
        if (convertView == null) {
            WmsLayerViewHolder holder = new WmsLayerViewHolder();
            view = this.mInflater.inflate(R.layout.wms_layer_item, null);
            holder.wmsLayerName = (TextView) view.findViewById(R.id.wms_layer_tv);
            holder.imageView=(ImageView) view.findViewById(R.id.wms_imageview);
            // The image is hidden once, when the row is inflated. Binding never shows it.
            holder.imageView.setVisibility(View.GONE);
            holder.checkBox = (CheckBox)view.findViewById(R.id.wms_cb);
            view.setTag(holder);

        } else {
            view = convertView;
        }
        // The tag is read on both paths, so every view passed in as convertView must have come
        // from this adapter.
        WmsLayerViewHolder holder = (WmsLayerViewHolder) view.getTag();
         item = wmsLayerList.get(position);
        holder.wmsLayerName.setText(item.getLayerName());
        // Both branches set the state explicitly, because a recycled checkbox may still show the
        // previous row's state.
        if(item.isChecked()){
            holder.checkBox.setChecked(item.isChecked());
        }else{
            holder.checkBox.setChecked(item.isChecked());

        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                boolean isCheckBoxChecked = checkBox.isChecked();

                // Matching is by layer name, not by identity, so items that share a name are
                // checked or unchecked together.
                for (MapLayerItem mapLayerItem : wmsLayerList){
                    if(item.getLayerName().equals(mapLayerItem.getLayerName())){
                        mapLayerItem.setChecked(isCheckBoxChecked);
                    }
                }

                // The redraw is needed so that other rows with the same name show the new state.
                notifyDataSetChanged();
                WmsLayersResponse wmsLayersResponse = new WmsLayersResponse();
                wmsLayersResponse.setWmsLayers(wmsLayerList);

                String jsonToCollectionString = null;
                try {
                    // If serialization throws, the string stays null, and null is what gets passed
                    // to SPref.setString.
                    jsonToCollectionString = gson.toJson(wmsLayersResponse);
                } catch (Exception e) {
                }
                SPref.setString("KEY_TEMP_WMS_LAYER_FILTER", jsonToCollectionString);
            }
        });

        return view;

    }
}
