/*
 * Shows a list of categories, each as a name and a font-glyph icon, and reports a tap on the icon
 * to a CategoryClickListener. The list is held by reference rather than copied. updateCategoryList
 * swaps in a new list and redraws.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.CategoryItem;
import reliance.jiobeatplannerx.util.AppUtil;

public class CategoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CategoryItem> mCategoryList;
    private CategoryClickListener mGooglePlaceCategoryListener;
    private Typeface mIcomoon = null;
    private Typeface mIcomoonCat = null;

    public CategoryAdapter(Context mContext, ArrayList<CategoryItem> mCategoryList, CategoryClickListener mGooglePlaceCategoryListener) {
        this.mContext = mContext;
        // Held without copying; getView and the click handler both read from this reference.
        this.mCategoryList = mCategoryList;
        this.mGooglePlaceCategoryListener = mGooglePlaceCategoryListener;
        mIcomoon = AppUtil.getIcomoonTypeface(this.mContext);
        mIcomoonCat = AppUtil.getIcomoonCategoryTypeface(this.mContext);
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }

    @Override
    public View getView(final int tempPos, View v, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (v != null) {
            holder = (CategoryViewHolder) v.getTag();
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
            holder = new CategoryViewHolder();
            holder.categoryName = (TextView) v.findViewById(R.id.tv_category_name);
            v.setTag(holder);
        }
        // Looked up on every bind, so the icon view is set even for rows whose holder came from
        // the tag.
        holder.categoryIcon = (TextView) v.findViewById(R.id.tv_category_image);
        final CategoryItem categoryItem = mCategoryList.get(tempPos);
        holder.categoryName.setText(categoryItem.getCategoryDisplayName());
        // Single-argument setTextSize takes scaled pixels, so the name is drawn at 8sp.
        holder.categoryName.setTextSize(8);
        holder.categoryIcon.setText("");
        holder.categoryIcon.setText(categoryItem.getCategoryIcon());
        // The icon glyph must be drawn with the font that contains it. Categories whose internal
        // name equals the petrol pump or malls place type, ignoring case, use the category icon
        // font; all others use the general icomoon font.
        if (categoryItem.getCategoryName().equalsIgnoreCase(mContext.getString(R.string.place_type_petrol_pump)) || categoryItem.getCategoryName().equalsIgnoreCase(mContext.getString(R.string.place_type_malls))) {
            holder.categoryIcon.setTypeface(mIcomoonCat);
        } else {
            holder.categoryIcon.setTypeface(mIcomoon);
        }

        holder.categoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time from the current list, so a list swapped in by
                // updateCategoryList is the one used.
                mGooglePlaceCategoryListener.categoryClick(mCategoryList.get(tempPos));
            }
        });
        return v;
    }

    public void updateCategoryList(ArrayList<CategoryItem> mCategoryList) {
        this.mCategoryList = mCategoryList;
        notifyDataSetChanged();
    }

    class CategoryViewHolder {
        TextView categoryName;
        TextView categoryIcon;
    }

    public interface CategoryClickListener {
        void categoryClick(CategoryItem categoryItem);
    }
}
