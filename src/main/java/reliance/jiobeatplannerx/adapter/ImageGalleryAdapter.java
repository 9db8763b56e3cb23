/*
 * Shows beat images in a RecyclerView, with an add placeholder and a delete control for each
 * image, and reports taps to a GalleryInterface. The list mixes real images with a default entry
 * that acts as the add button. That entry is hidden once the list, minus one entry, reaches the
 * maximum count. The adapter never edits the list itself, so after addImage or deleteImage the
 * owner must change the list and notify the adapter.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.ImageUtil;

public class ImageGalleryAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<reliance.jiobeatplannerx.database.bean.BeatImage> mStoreImageList;
    private GalleryInterface mGalleryInterface;
    /**
     * Limit on real images; once it is reached the placeholder hides itself.
     */
    private int mMaxImageCount;

    public ImageGalleryAdapter(Context context, ArrayList<reliance.jiobeatplannerx.database.bean.BeatImage> list, GalleryInterface galleryInterface , int maxImageCount) {
        mContext = context;
        mStoreImageList = list;
        mGalleryInterface = galleryInterface;
        mMaxImageCount = maxImageCount;
    }

    @Override
    public int getItemCount() {
        return mStoreImageList.size();
    }

    /**
     * The adapter is declared raw, so the framework calls this overload; the cast holds because
     * onCreateViewHolder only ever creates ImageViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ImageViewHolder) holder,position);
    }

    public void onBindViewHolder(ImageViewHolder holder, int position) {
        try {
            final reliance.jiobeatplannerx.database.bean.BeatImage imageBean = mStoreImageList.get(position);

            if (imageBean.isDefault()) {
                // The placeholder never shows a close control.
                holder.mCloseView.setVisibility(View.GONE);
                // The "add" placeholder is hidden once the maximum number of images is reached
                if ((mStoreImageList.size()-1) >=mMaxImageCount) {
                    holder.mImageView.setVisibility(View.GONE);
                    holder.lay.setVisibility(View.GONE);
                } else {
                    holder.lay.setVisibility(View.VISIBLE);
                    holder.mImageView.setVisibility(View.VISIBLE);
                    holder.mImageView.setImageResource(R.drawable.addimg);

                    holder.mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGalleryInterface.addImage();
                        }
                    });
                }

            } else {
                // Visibility is restored explicitly because a recycled holder may last have shown
                // a hidden placeholder.
                holder.mCloseView.setVisibility(View.VISIBLE);
                holder.lay.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(mContext, imageBean.getImagePath(), holder.mImageView);
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGalleryInterface.galleryItemClick(imageBean );
                    }
                });

            }

            // Placeholder rows get this listener too, but their close view is hidden above.
            holder.mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGalleryInterface.deleteImage(imageBean);
                }
            });
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the row in its previous state.
            e.printStackTrace();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item gets the parent's layout
        // params and RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_gallery_item, parent, false);
        ImageViewHolder vh = new ImageViewHolder(v);
        return vh;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mCloseView;
         private RelativeLayout lay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            mCloseView = (TextView) itemView.findViewById(R.id.tv_close);
            lay=(RelativeLayout) itemView.findViewById(R.id.lay_img);
        }
    }

    /**
     * Callbacks for the add placeholder, an image's close control and a tap on an image.
     */
    public interface GalleryInterface {
        void addImage();

        void deleteImage(reliance.jiobeatplannerx.database.bean.BeatImage imageBean);

        void galleryItemClick(reliance.jiobeatplannerx.database.bean.BeatImage imageBean);
    }
}
