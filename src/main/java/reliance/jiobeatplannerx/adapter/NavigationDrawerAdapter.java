/*
 * Binds each menu entry to one of two sub-layouts inside a single row layout. A row whose title
 * equals the logout feature string shows the child layout; every other row shows the parent
 * layout, with its count badge hidden. Either way the row gets the entry's icon, display name and
 * medium typeface, and its view is tagged with the entry's feature id and title.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.MenuItem2;
import reliance.jiobeatplannerx.util.AppUtil;

public class NavigationDrawerAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load the typeface and read the logout title string, so it must stay
     * valid while the list is shown.
     */
    private Context context;
    /**
     * The default empty list is replaced in the constructor by the caller's list reference, so
     * changes the caller makes to that list appear after notifyDataSetChanged.
     */
    private List<MenuItem2> navigationDrawerData = new ArrayList<MenuItem2>();


    public NavigationDrawerAdapter(Context context, List<MenuItem2> navigationDrawerData) {
        this.context = context;
        this.navigationDrawerData = navigationDrawerData;
    }

    @Override
    public int getCount() {
        return navigationDrawerData.size();
    }

    @Override
    public Object getItem(int pos) {
        return navigationDrawerData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the row index, so it does not follow an entry if the list is reordered.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.custom_navmenu_layout_1, parent, false);
        }
        MenuItem2 item = (MenuItem2) getItem(pos);
        LinearLayout parNav = (LinearLayout) convertView.findViewById(R.id.parent_ll);
        LinearLayout chilNav = (LinearLayout) convertView.findViewById(R.id.child_ll);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        ImageView icon1 = (ImageView) convertView.findViewById(R.id.icon1);
        TextView itemName = (TextView) convertView.findViewById(R.id.itemName);
        TextView itemName1 = (TextView) convertView.findViewById(R.id.itemName1);
        TextView count = (TextView) convertView.findViewById(R.id.count);

        Typeface cnnPoppinsMedium = AppUtil.getCnnPoppinsMedium(context);
        // The logout row is chosen by comparing the title with the localized resource string
        // rather than by feature id, so a title that differs from that string falls into the
        // normal branch.
        if (item.getItemTitle().equals(context.getString(R.string.logoutFeatureName))) {
            // Both sub-layouts exist in every row, and a recycled view may have shown the other
            // kind, so each branch sets the visibility of both.
            chilNav.setVisibility(View.VISIBLE);
            parNav.setVisibility(View.GONE);
            itemName1.setTypeface(cnnPoppinsMedium);
            icon1.setImageBitmap(item.getIcon());
            itemName1.setText(item.getItemTitleDisplayName());
            // The tag joins id and title with a hyphen; feature id 5 with title "Home" gives
            // "5-Home".
            convertView.setTag(item.getFeatureID() + "-" + item.getItemTitle());
        } else {
            chilNav.setVisibility(View.GONE);
            parNav.setVisibility(View.VISIBLE);
            itemName.setTypeface(cnnPoppinsMedium);
            count.setVisibility(View.GONE);
            icon.setImageBitmap(item.getIcon());
            itemName.setText(item.getItemTitleDisplayName());
            convertView.setTag(item.getFeatureID() + "-" + item.getItemTitle());

        }

        return convertView;
    }

}
