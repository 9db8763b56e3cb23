/*
 * Shows notification rows read from a database cursor and sends the tapped row to a listener as a
 * NotificationData. The typefaces are loaded once in the constructor and applied when each view
 * holder is created, not on each bind. Binding reads named columns from the cursor row it is
 * given: message, title, formatted time, a feature label, and an icon. The icon is shown as glyph
 * text or as a loaded image, depending on the iconSrc column. A tap on a card moves the shared
 * cursor to that holder's adapter position and copies the row's columns into a new
 * NotificationData for the listener.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.ImageUtil;

public class NotificationListAdapter extends CursorRecyclerAdapter {

    /**
     * Receives the NotificationData built when a card is tapped. Every card click calls it, so it
     * must not be null.
     */
    NotificationClickListener notificationClickListener;
    Context context;
    View itemView;
    Typeface iconTypeface = null;
    String iconStr = "e7e8";
    /**
     * These are set in the constructor before any holder exists. NotificationViewHolder reads them
     * from its constructor as an inner class.
     */
    private Typeface robotoRegular, robotoBold, popInLight, popInMedium, popInBold;


    public NotificationListAdapter(Context context, Cursor cursor, boolean autoRequery, NotificationClickListener notificationClickListener) {
        super(context, cursor, autoRequery);
        this.context = context;
        this.notificationClickListener = notificationClickListener;
        // The icon typeface comes from the app-wide context rather than the context argument. It
        // is applied to tvimage on each bind.
        iconTypeface = AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext());
        robotoBold = AppUtil.getOpenSansBoldTypeface(context);
        robotoRegular = AppUtil.getCnnPoppinsRegular(context);
        popInMedium=AppUtil.getCnnPoppinsMedium(context);
        popInBold = AppUtil.getCnnPoppinsBold(context);
        popInLight=AppUtil.getCnnPoppinsLight(context);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // The cast makes Java pick the more specific NotificationViewHolder overload below, so
        // this call delegates to it rather than calling itself.
        onBindViewHolder((NotificationViewHolder) holder, cursor);

    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row its parent's layout
        // params without adding it to parent, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item_new, parent, false);

        return new NotificationViewHolder(view);
    }

    public void onBindViewHolder(NotificationViewHolder viewHolder, Cursor cursor) {

        // Every column is read by name from the row the cursor is positioned on when this method
        // is called.
        String message = cursor.getString(cursor.getColumnIndex("message"));
        viewHolder.textViewMsg.setText(message);

        String featureId = cursor.getString(cursor.getColumnIndex("featureId"));

        // featureId must be non-null because equals is called on it. Any other code clears the
        // label text.
        if (featureId.equals("1005")){
            viewHolder.type.setText("My Attendance");
        }else if (featureId.equals("1004")){
            viewHolder.type.setText("Attendance Approval");
        }else if (featureId.equals("1011")){
            viewHolder.type.setText("My Claim");
        }else if (featureId.equals("1001")){
            viewHolder.type.setText("Beat");
        }else if (featureId.equals("1012")){
            viewHolder.type.setText("Diary");
        }else {
            viewHolder.type.setText("");
        }


        String messageTitle = cursor.getString(cursor.getColumnIndex("messageTitle"));
        viewHolder.textViewTitle.setText(messageTitle);
        String msgTime = cursor.getString(cursor.getColumnIndex("messageTime"));
        // The raw messageTime string is converted for display by DateTimeHelper.
        viewHolder.textViewTime.setText(DateTimeHelper.getFormattedTimeString(msgTime));

        String srcType = cursor.getString(cursor.getColumnIndex("iconSrc"));

        String iconInfo = cursor.getString(cursor.getColumnIndex("iconInfo"));

        // The glyph typeface and iconInfo text are set on every bind, whatever the source. The
        // switch below only decides which of the two views is visible.
        viewHolder.tvimage.setTypeface(iconTypeface);
        viewHolder.tvimage.setText(iconInfo);

        // A null srcType throws NullPointerException in a string switch. A value other than
        // "ICOMOON" or "URL" changes neither view's visibility, so a recycled row keeps what it
        // showed before.
        switch (srcType) {

            case "ICOMOON":
                viewHolder.ivimage.setVisibility(View.GONE);
                viewHolder.tvimage.setVisibility(View.VISIBLE);
                break;

            case "URL":
                viewHolder.tvimage.setVisibility(View.GONE);
                viewHolder.ivimage.setVisibility(View.VISIBLE);

                // For "URL" rows, iconInfo holds the image address and is handed to ImageUtil
                // together with an empty second argument.
                ImageUtil.loadImage(JioBeatPlanner.getContext(),
                        cursor.getString(cursor.getColumnIndex("iconInfo")), "", viewHolder.ivimage);
                break;

        }
    }

    public interface NotificationClickListener {
        void onItemClick(NotificationData notificationData);
    }

    /**
     * Non-static so that it can reach the outer typefaces, getCursor() and
     * notificationClickListener.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewMsg;
        public TextView textViewTitle;
        public TextView textViewTime;
        public TextView type;

        public LinearLayout notificationLinearLayout;
        public TextView tvimage;
        public ImageView ivimage;
        CardView cardView;

        public NotificationViewHolder(View itemView) {

            super(itemView);
            textViewMsg = itemView.findViewById(R.id.msg);
            textViewTitle = itemView.findViewById(R.id.msgTitle);
            textViewTime = itemView.findViewById(R.id.msgTime);
            tvimage = itemView.findViewById(R.id.tvimage);
            ivimage = itemView.findViewById(R.id.ivimage);
            type= itemView.findViewById(R.id.type);
            // Fonts are applied once per holder here, so a recycled holder keeps them without
            // being set again on bind.
            type.setTypeface(popInLight);
            textViewTitle.setTypeface(popInBold);
            textViewTime.setTypeface(popInMedium);
            textViewMsg.setTypeface(popInMedium);


            notificationLinearLayout = itemView.findViewById(R.id.notification_linear_layout);

            cardView = itemView.findViewById(R.id.notificationCardView);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Cursor cursor = getCursor();
                    // The cursor is shared with binding, so it is moved to this holder's current
                    // adapter position before reading. Without that, the click would read
                    // whichever row was bound last.
                    cursor.moveToPosition(getAdapterPosition());
                    NotificationData data = new NotificationData();

                    data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    data.setInfo(cursor.getString(cursor.getColumnIndex("info")));
                    data.setFeatureId(cursor.getInt(cursor.getColumnIndex("featureId")));
                    data.setMessageTime(cursor.getString(cursor.getColumnIndex("messageTime")));
                    data.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    data.setMessageTitle(cursor.getString(cursor.getColumnIndex("messageTitle")));
                    data.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                    // The flag columns are stored as integers. Any nonzero value becomes true; for
                    // example, 1 gives true and 0 gives false.
                    data.setShowTrayNotification(cursor.getInt(cursor.getColumnIndex("isShowTrayNotification")) != 0);
                    data.setShowAppNotification(cursor.getInt(cursor.getColumnIndex("isShowAppNotification")) != 0);
                    data.setType(cursor.getString(cursor.getColumnIndex("type")));
                    data.setIconInfo(cursor.getString(cursor.getColumnIndex("iconInfo")));
                    data.setIconInfo(cursor.getString(cursor.getColumnIndex("iconSrc")));
                    // The listener gets a fresh object per click, filled from the cursor row at
                    // the time of the tap.
                    notificationClickListener.onItemClick(data);

                }
            });

        }



    }


}
