/*
 * Builds the navigation menu list from ListItem entries of two kinds: plain items, which show an
 * icon and a name, and sections. A section row shows nothing of its own; binding it moves the
 * item's stored view into containerLayout instead. The list is held by reference, so addItem and
 * the caller see the same entries. onCreateViewHolder picks the layout and getItemViewType picks
 * the holder class, and onBindViewHolder casts on that same type.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ListItem;

public class NavMenuAdapter extends RecyclerView.Adapter {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SECTION_ITEM = 2;
    /**
     * Held by reference, not copied, so addItem changes the caller's list as well. Every adapter
     * position is an index into it.
     */
    private List<ListItem> items;
    private Context context;
    /**
     * Section rows attach their stored views here when they are bound, so this layout must outlive
     * the adapter's use of those views.
     */
    private LinearLayout containerLayout;

    public NavMenuAdapter(Context context, List<ListItem> items, LinearLayout containerLayout) {
        this.context = context;
        this.items = items;
        this.containerLayout = containerLayout;
    }

    public void addItem(ListItem listItem){
        this.items.add(listItem);
        // The add must happen first so that getItemCount already includes the new entry. Because
        // add appends, the new entry's position is size - 1; with three entries the inserted
        // position is 2.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_ITEM and TYPE_SECTION come back from here, chosen by isSection alone.
        return !items.get(position).isSection() ? TYPE_ITEM : TYPE_SECTION;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ListItem listItem = items.get(i);

        // The holder's view type was fixed by onCreateViewHolder from getItemViewType, so each
        // cast below matches the class that was created.
        if (viewHolder.getItemViewType() == TYPE_ITEM) {
            NavItemViewHolder navItemViewHolder = (NavItemViewHolder) viewHolder;
            navItemViewHolder.itemNameTextView.setText(listItem.getItemName());
            navItemViewHolder.iconImageView.setImageBitmap(listItem.getBitmap());
        }

        else if (viewHolder.getItemViewType() == TYPE_SECTION) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
            // A section row gets no data of its own. Instead, the item's stored view is added to
            // containerLayout. A view can have only one parent, so that view is first detached
            // from any other parent.
            if (listItem.getViewReference() != null
                    && listItem.getViewReference().getParent() != containerLayout) {
                // Checking the current parent against containerLayout first keeps a rebind of the
                // same row from adding the view twice.
                if (listItem.getViewReference().getParent() instanceof ViewGroup) {
                    ((ViewGroup) listItem.getViewReference().getParent()).removeView(listItem.getViewReference());
                }
                containerLayout.addView(listItem.getViewReference());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view;
        // The argument is the view type. Any value other than TYPE_SECTION gets the plain item
        // layout and holder.
        if (i == TYPE_SECTION) {
            view = mLayoutInflater.inflate(R.layout.custom_navmenu_layout_2,viewGroup,false);
            return new SectionViewHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.custom_navmenu_layout_1, viewGroup, false);
            return new NavItemViewHolder(view);
        }
    }

    public static class NavItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView itemNameTextView;

        public NavItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.icon);
            itemNameTextView = itemView.findViewById(R.id.itemName);
        }
    }

    /**
     * It binds no data. Section content comes from the stored view that onBindViewHolder moves
     * into containerLayout.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTitleTextView;

        public SectionViewHolder(@NonNull View sectionView) {
            super(sectionView);
        }

    }

}
