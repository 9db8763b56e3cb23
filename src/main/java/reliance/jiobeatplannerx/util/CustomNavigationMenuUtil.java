/*
 * Builds a titled drawer section whose list shows the given menu items, and reports row taps to a
 * registered listener. The caller gets a NavMenuGroupView from customNavigationGroupLayoutView,
 * and the click callback can be set before or after that call, since the row listener reads
 * navigationCallback only when a row is tapped. Row taps depend on each row view carrying a tag of
 * the form "featureID-title", which is split apart and passed to onNavigationItemClick.
 */
package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.NavigationDrawerAdapter;
import reliance.jiobeatplannerx.beans.MenuItem2;
import reliance.jiobeatplannerx.interfaces.NavigationItemListener;
import reliance.jiobeatplannerx.views.NavMenuGroupView;

public class CustomNavigationMenuUtil {

    /**
     * Receiver for row taps; while it is null, taps are ignored.
     */
    NavigationItemListener navigationCallback;

    /**
     * Converts density-independent pixels to device pixels and rounds to the nearest pixel, so 50
     * dp at density 2.75 gives 137.5, which rounds to 138.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }


    public NavMenuGroupView customNavigationGroupLayoutView(Activity activity, ArrayList<MenuItem2> listItems){
        NavMenuGroupView navigationGroupView = new NavMenuGroupView(activity);
        TextView heading = (TextView) navigationGroupView.findViewById(R.id.heading_tv);
        ListView menuList = (ListView) navigationGroupView.findViewById(R.id.listView);
        menuList.setVisibility(View.VISIBLE);
        heading.setVisibility(View.VISIBLE);
        heading.setTypeface(AppUtil.getCnnPoppinsSemiBold(activity));
        menuList.setDivider(null);
        menuList.setVerticalScrollBarEnabled(false);
        List<MenuItem2> menuItems = new ArrayList<>();
        // Each pass adds one item and rebinds a fresh adapter, so after the loop the list shows
        // every item, and the group tag holds the last item's id and title.
        for (int i=0; i<listItems.size();i++){
            navigationGroupView.setTag(listItems.get(i).getFeatureID()+"-"+listItems.get(i).getItemTitle());
            // With several items the heading takes each item's heading text in turn, ending with
            // the last one; a single item hides the heading.
            if(listItems.size()>1){
                heading.setText(listItems.get(i).getHeading());
                menuItems.add(listItems.get(i));
            }
            else {
                heading.setVisibility(View.GONE);
                menuItems.add(listItems.get(0));
            }
            NavigationDrawerAdapter navigationDrawerAdapter = new NavigationDrawerAdapter(activity, menuItems);
            int px = 50;
            // Each row is given 50 dp, so three items make the list 150 dp tall, or 300 px at
            // density 2.0; a single item keeps the height from the layout.
            int height = listItems.size()*px;
            if(listItems.size()>1){
                ViewGroup.LayoutParams layoutParams = menuList.getLayoutParams();
                layoutParams.height = dpToPx(activity, height);
                menuList.setLayoutParams(layoutParams);
            }
            menuList.setAdapter(navigationDrawerAdapter);
        }
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = view.getTag();
                if(obj != null){
                    try {
                        // The tag is split on every hyphen: data[0] must parse as an int, and
                        // data[1] is only the text between the first and second hyphen.
                        String[] data = obj.toString().split("-");
                        int featureID = Integer.parseInt(data[0]);
                        String itemTitle = data[1];
                        if(navigationCallback!= null){
                            navigationCallback.onNavigationItemClick(featureID, itemTitle);
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric id is logged and the tap is otherwise dropped.
                        AppLogger.error("CustomNavigationMenuUtil", e.getMessage(), true);
                    }
                }
            }
        });
        return navigationGroupView;
    }

    /**
     * Can be called before or after the view is built, since the tap handler reads the field at
     * click time.
     */
    public void setNavigationItemClickListener(NavigationItemListener callback){
        this.navigationCallback = callback;
    }

}
