/*
 * Displays place categories as icon-font glyphs with small labels and forwards a tap on a glyph to
 * the listener with that category. Unlike most adapters here the list is held by reference, not
 * copied, and updateCategoryList swaps it and redraws. Two icon typefaces are loaded once in the
 * constructor. Petrol pump and mall categories use the category font and all others use the
 * general one.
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
import reliance.jiobeatplannerx.beans.Category;
import reliance.jiobeatplannerx.util.AppUtil;

public class POICategoryAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<Category> mCategoryList;
    private POICategoryListener mJioPOICategoryListener;
    private Typeface mIcomoon = null;
    private Typeface mIcomoonCat = null;

    public POICategoryAdapter(Context context, ArrayList<Category> categoryList, POICategoryListener JioPOICategoryListener){
        mContext = context;
        mCategoryList = categoryList;
        mJioPOICategoryListener = JioPOICategoryListener;
        mIcomoon = AppUtil.getIcomoonTypeface(context);
        mIcomoonCat = AppUtil.getIcomoonCategoryTypeface(mContext);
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
        return i;
    }

    @Override
    public View getView(final int temPos, View view, ViewGroup viewGroup) {

        CategoryViewHolder categoryHolder = null;
        if (view == null) {
            categoryHolder = new CategoryViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.jiopoi_category_list_item, null);
            categoryHolder.categoryName = (TextView) view.findViewById(R.id.tv_category_name);
            view.setTag(categoryHolder);
        } else {
            categoryHolder = (CategoryViewHolder) view.getTag();
        }
        // The icon view is looked up on every bind rather than at inflation, then kept in the
        // holder.
        categoryHolder.categoryIcon = (TextView) view.findViewById(R.id.tv_category_image);
        final Category category = mCategoryList.get(temPos);
        categoryHolder.categoryName.setText(category.getCategoryDisplayName());
        // A single-argument setTextSize is in sp, so labels are 8 sp.
        categoryHolder.categoryName.setTextSize(8);
        // Set category image
        categoryHolder.categoryIcon.setText("");
        categoryHolder.categoryIcon.setText(category.getCategoryIcon());
        // Names are compared case-insensitively against string resources, so getCategoryName must
        // be non-null.
        if(category.getCategoryName().equalsIgnoreCase(mContext.getString(R.string.place_type_petrol_pump))
                || category.getCategoryName().equalsIgnoreCase(mContext.getString(R.string.place_type_malls)))
            categoryHolder.categoryIcon.setTypeface(mIcomoonCat);
        else
            categoryHolder.categoryIcon.setTypeface(mIcomoon);
        categoryHolder.categoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the category up by position in whichever list is current when tapped.
                mJioPOICategoryListener.categoryClick(mCategoryList.get(temPos));
            }
        });
        return view;
    }

    /**
     * Stores the given list by reference, so later edits by the caller show on the next redraw.
     * notifyDataSetChanged makes the view re-query the count and rebind visible rows.
     */
    public void updateCategoryList(ArrayList<Category> categoryList){
        this.mCategoryList = categoryList;
        notifyDataSetChanged();
    }

    class CategoryViewHolder {
        TextView categoryName, categoryIcon;
    }

    public interface POICategoryListener{
        void categoryClick(Category category);
    }
}
