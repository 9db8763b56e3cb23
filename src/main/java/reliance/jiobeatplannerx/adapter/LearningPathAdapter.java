/*
 * Shows each learning path as a row with title, description, a completed or not-completed status
 * in green or red with a matching icon, and a round image loaded by Glide. getView keeps a holder
 * in each inflated view's tag, so the text and status lookups happen once per inflation. The
 * course image view is looked up again on every bind.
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

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.LearningPath;
import reliance.jiobeatplannerx.beans.network.Resource;

/**
 * Lists the learning paths of one Resource. The resource is held rather than copied, so
 * getCount reads its current list on each call.
 */
public class LearningPathAdapter extends BaseAdapter {
    /**
     * Must be non-null and return a non-null learning path list, since every adapter method reads
     * through it.
     */
    Resource resource;
    private LayoutInflater mInflater;
    Context context;
    public LearningPathAdapter(Context context, Resource resource) {

        this.resource =resource;
        mInflater=LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return resource.getLearningPath().size();
    }

    @Override
    public Object getItem(int i) {
        return resource.getLearningPath().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LearningPathViewHolder learningPathViewHolder = null;

        // A holder is made only when a view is inflated. Recycled views bring theirs back through
        // the tag, so nothing else may replace that tag.
        if (view == null) {
            learningPathViewHolder = new LearningPathViewHolder();
            view = mInflater.inflate(R.layout.lms_list_item, null);
            learningPathViewHolder.courseName=(TextView)view.findViewById(R.id.courseTitle);
            learningPathViewHolder.courseDesc=(TextView)view.findViewById(R.id.courseDesc);
            learningPathViewHolder.courseStatus=(TextView)view.findViewById(R.id.courseStatusText);
            learningPathViewHolder.relativeLayout=(RelativeLayout)view.findViewById(R.id.relay);
            learningPathViewHolder.courseStatusImage=(ImageView)view.findViewById(R.id.courseStatusImg);
            view.setTag(learningPathViewHolder);
        } else {
            learningPathViewHolder = (LearningPathViewHolder) view.getTag();
        }

        ImageView courseImage=(ImageView)view.findViewById(R.id.courseImage);

        learningPathViewHolder.courseName.setText(resource.getLearningPath().get(i).getLearningPlanTitle());
        learningPathViewHolder.courseDesc.setText(resource.getLearningPath().get(i).getLearningPlanDescription());

        // Only a status id exactly equal to the string resource counts as complete, and
        // getStatusId must be non-null. Text, color and icon are all set in both branches, so a
        // recycled row never keeps the previous row's state.
        if (resource.getLearningPath().get(i).getStatusId().equals(context.getString(R.string.lms_complete_course))){
            learningPathViewHolder.courseStatus.setText("COMPLETED");
            learningPathViewHolder.courseStatus.setTextColor(context.getResources().getColor(R.color.flat_green));
            learningPathViewHolder.courseStatusImage.setImageDrawable(context.getDrawable(R.drawable.lms_done));
        }else {
            learningPathViewHolder.courseStatus.setText("NOT COMPLETED");
            learningPathViewHolder.courseStatus.setTextColor(context.getResources().getColor(R.color.flat_red));
            learningPathViewHolder.courseStatusImage.setImageDrawable(context.getDrawable(R.drawable.lms_notdone));
        }

        // Loading into an ImageView cancels any earlier Glide request on the same view, so a slow
        // image from a recycled row does not land here. The same drawable is shown while loading
        // and when the load fails. centerCrop fills the view before circleCrop cuts it to a
        // circle.
        Glide.with(context).asBitmap()
                .load(resource.getLearningPath().get(i).getLearningPlanImage())
                .placeholder(R.drawable.courseimg)
                .error(R.drawable.courseimg)
                .centerCrop().circleCrop().into(courseImage);

        return view;
    }

    /**
     * Caches the views found at inflation so later binds skip those lookups.
     */
    class LearningPathViewHolder {

        TextView courseName, courseDesc, courseStatus;
        RelativeLayout relativeLayout;
        ImageView courseStatusImage;

    }
}
