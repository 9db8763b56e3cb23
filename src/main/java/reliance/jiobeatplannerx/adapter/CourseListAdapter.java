/*
 * Shows a list of training courses, one row per item, with title, description, a completed or
 * not-completed status and a round thumbnail. The constructor copies the given list, so later
 * changes to the caller's list do not reach the adapter. getView inflates a row only when no
 * recycled view is offered, and it keeps the row's child views in a holder stored as the view's
 * tag.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.TrainingListResponse;

public class CourseListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    ArrayList<TrainingListResponse.TrainingItem> summaries;

    Context context;

    public CourseListAdapter(Context ctx , ArrayList<TrainingListResponse.TrainingItem> data) {
        summaries = new ArrayList<>(data);
        mInflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @Override
    public int getCount() {
        return summaries.size();
    }

    @Override
    public Object getItem(int position) {
        return summaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CourseViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new CourseViewHolder();
            convertView = mInflater.inflate(R.layout.lms_list_item, null);
            viewHolder.courseName  = (TextView)convertView.findViewById(R.id.courseTitle);

            viewHolder.courseDesc  = (TextView)convertView.findViewById(R.id.courseDesc);

            viewHolder.courseStatus = (TextView) convertView.findViewById(R.id.courseStatusText);
            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relay);
            viewHolder.courseStatusImage = (ImageView) convertView.findViewById(R.id.courseStatusImg);
            convertView.setTag(viewHolder);


        } else {
            // A recycled view carries the holder that was set as its tag when it was inflated.
            viewHolder = (CourseViewHolder) convertView.getTag();
        }

        // The thumbnail view is looked up on every bind instead of being kept in the holder.
        ImageView courseImage = (ImageView) convertView.findViewById(R.id.courseImage);




        viewHolder.courseName.setText(summaries.get(position).getTitle());
        viewHolder.courseDesc.setText(summaries.get(position).getDescription());

        // Both branches set the text, the colour, the image source and the background, because a
        // recycled row still holds whatever the previous item set. A completed course uses the
        // image source and clears the background; the other case clears the source and sets the
        // background.
        if(summaries.get(position).isCompleted()){
            viewHolder.courseStatus.setText("COMPLETED");
            viewHolder.courseStatus.setTextColor(context.getResources().getColor(R.color.flat_green));
            viewHolder.courseStatusImage.setBackground(null);
            viewHolder.courseStatusImage.setImageDrawable(context.getDrawable(R.drawable.lms_done));
        }
        else{
            viewHolder.courseStatus.setText("NOT COMPLETED");
            viewHolder.courseStatus.setTextColor(context.getResources().getColor(R.color.flat_red));
            viewHolder.courseStatusImage.setImageDrawable(null);
            viewHolder.courseStatusImage.setBackground(context.getDrawable(R.drawable.lms_notdone));
        }


        // Glide loads the thumbnail as a bitmap and crops it to fill the view and then to a
        // circle. The course image drawable shows while loading and on failure. Loading into the
        // same view again replaces any earlier request made for a recycled row.
        Glide.with(context)
                .asBitmap()
                .load(summaries.get(position).getThumbnail())
                .placeholder(R.drawable.courseimg)
                .error(R.drawable.courseimg)
                .centerCrop()
                .circleCrop()
                .into(courseImage);


        return convertView;
    }

    class CourseViewHolder {
        TextView courseName,courseDesc;
        TextView courseStatus;
        ImageView courseStatusImage;
        RelativeLayout relativeLayout;

    }



}
