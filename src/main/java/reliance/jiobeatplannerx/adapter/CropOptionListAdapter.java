/*
 * Lists app choices for a crop action, showing each entry's icon and title in a crop_selector row.
 * The list given to the constructor is handed straight to the base ArrayAdapter and is also kept
 * here to read entries by position.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.classes.AppEntry;

public class CropOptionListAdapter extends ArrayAdapter {

    private ArrayList<AppEntry> mOptions;
    private LayoutInflater mInflater;

    public CropOptionListAdapter(Context context, ArrayList<AppEntry> options) {
        super(context, R.layout.crop_selector, options);

        mOptions = options;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is, and the icon and name are both rewritten below so
        // nothing from an earlier entry shows.
        if (convertView == null) {
            convertView =  mInflater.inflate(R.layout.crop_selector, null);
        }

        AppEntry appEntry = mOptions.get(position);

        if (appEntry != null) {
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(appEntry.icon);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(appEntry.title);
            return convertView;
        }

        return null;
    }
}
