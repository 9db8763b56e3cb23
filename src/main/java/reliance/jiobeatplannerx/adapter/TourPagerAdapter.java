/*
 * Feeds a ViewPager one page per drawable id in the given array, each page an inflated image view.
 * The page view itself is returned as the page key. That is why isViewFromObject compares by
 * identity and destroyItem can remove the key directly.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import reliance.jiobeatplannerx.R;

public class TourPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] tourImages;

    public TourPagerAdapter(Context context, int[] tourImages) {
        this.context = context;
        this.tourImages = tourImages;
    }

    @Override
    public int getCount() {
        return tourImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the very view it added.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflating the pager item
        View itemView = LayoutInflater.from(context).inflate(R.layout.pager_item, null);

        ImageView imageView = itemView.findViewById(R.id.image);
        // Each position maps to the drawable id at that index; a position past the array length
        // throws.
        imageView.setImageDrawable(context.getResources().getDrawable(getImageAt(position)));

        // adding the View
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private int getImageAt(int position) {
        return tourImages[position];
    }
}
