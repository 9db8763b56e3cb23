/*
 * Shows a list of team members with their name, id, distance, photo, check-in or check-out time
 * and a colored store-visit status, and lets one row at a time be expanded. getView keeps no
 * holder, so it looks up every child view and rebinds every field on each call. It hooks five
 * contact icons and the row itself to a DssItemListener. Tapping a row toggles selectedItem and
 * refreshes the list, and the selected row then shows the detail footer instead of the id, the
 * distance and the second layout. showDistance formats meters as kilometers and meters for the
 * distance text.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.TextDrawable;

public class DssListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * A private copy of the constructor's list, so the caller's later edits to its own list do not
     * reach this adapter.
     */
    ArrayList<TeamMember> teamMembers;
    Resources mResources;
    TextView statusImg;
    /**
     * The four status circles are loaded once and shared by every row.
     */
    Drawable mCircleGreenBG;
    Drawable mCircleYelloBG;
    Drawable mCircleBlueBG;
    Drawable mCircleRedBG;

    /**
     * Position of the single expanded row, or -1 when no row is expanded.
     */
    int selectedItem = -1;

    private Typeface robotoBold;
    private Typeface robotoRegular;

    DssItemListener listAdapterListeners;

    public DssListAdapter(Context context, ArrayList<TeamMember> teamMembers,
                          DssItemListener listener) {
        // Copying requires a non-null list; the TeamMember objects themselves are still shared
        // with the caller.
        this.teamMembers = new ArrayList<TeamMember>(teamMembers);
        this.mContext = context;
        robotoBold = AppUtil.getOpenSansBoldTypeface(mContext);
        robotoRegular = AppUtil.getCnnSansThinTypeface(mContext);
        mResources = context.getResources();
        mCircleGreenBG = mResources.getDrawable(R.drawable.circle_green_bg);
        mCircleYelloBG = mResources.getDrawable(R.drawable.circle_yellow_bg);
        mCircleBlueBG = mResources.getDrawable(R.drawable.circle_blue_bg);
        mCircleRedBG = mResources.getDrawable(R.drawable.circle_red_bg);
        this.listAdapterListeners = listener;
    }

    public int getCount() {
        return teamMembers.size();
    }

    public Object getItem(int position) {
        return teamMembers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a null convertView is inflated; a recycled row is rebound from scratch below
        // because no holder is kept.
        if (vi == null)
            vi = LayoutInflater.from(mContext).inflate(
                    R.layout.dss_list_item, null);

        RelativeLayout mainLay = (RelativeLayout) vi
                .findViewById(R.id.main_rellay);
        RelativeLayout rellay2 = (RelativeLayout) vi.findViewById(R.id.rellay2);
        ImageView iv_call = (ImageView) vi.findViewById(R.id.iv_call);
        ImageView iv_sms = (ImageView) vi.findViewById(R.id.iv_sms);
        ImageView iv_mail = (ImageView) vi.findViewById(R.id.iv_mail);
        ImageView iv_jiochat = (ImageView) vi.findViewById(R.id.iv_jiochat);
        ImageView iv_whatsapp = (ImageView) vi.findViewById(R.id.iv_whatsapp);

        TextView tv_name = (TextView) vi.findViewById(R.id.dss_name2);
        TextView tv_dss_status_datetime = (TextView) vi.findViewById(R.id.tv_dss_status_datetime);
        HorizontalScrollView detailFooter = (HorizontalScrollView) vi
                .findViewById(R.id.detailfooter);

        TextView storeStatus = (TextView) vi
                .findViewById(R.id.tv_store_status);

        tv_name.setTypeface(robotoBold);
        ImageView dss_image = (ImageView) vi.findViewById(R.id.dss_pic);
        dss_image.setClipToOutline(true);
        TextView tv_storeImg = (TextView) vi.findViewById(R.id.tv_store_image);
        tv_storeImg.setTypeface(AppUtil.getIcomoonTypeface(mContext));

        tv_name.setText(teamMembers.get(position).getName());

        // The check-out time takes priority over the check-in time. With neither set, the field is
        // hidden, so a recycled row does not show another member's time.
        if (!TextUtils.isEmpty(teamMembers.get(position).getCheckedOutOn())) {
            tv_dss_status_datetime.setText(teamMembers.get(position).getCheckedOutOn());
            tv_dss_status_datetime.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(teamMembers.get(position).getCheckedInOn())) {
            tv_dss_status_datetime.setText(teamMembers.get(position).getCheckedInOn());
            tv_dss_status_datetime.setVisibility(View.VISIBLE);
        } else {
            tv_dss_status_datetime.setVisibility(View.GONE);
        }

        TextView eid = (TextView) vi.findViewById(R.id.eid);
        TextView dist = (TextView) vi.findViewById(R.id.dist);

        eid.setTypeface(robotoBold);
        dist.setTypeface(robotoRegular);

        eid.setText(teamMembers.get(position).getId());
        dist.setText(showDistance(teamMembers.get(position).getDistance()));
        // The default photo is set first so a recycled row does not keep another member's picture
        // while, or if, no remote image loads.
        dss_image.setImageResource(R.drawable.photo_default);
        // Remote photos are loaded only outside development builds, and only when the member has a
        // non-empty image URL.
        if (!ServerConfig.DEVELOPMENT_BUILD) {
            if (!TextUtils.isEmpty(teamMembers.get(position).getImgUrl())) {
                ImageUtil.loadImage(mContext, teamMembers.get(position).getImgUrl(), "", dss_image);
            }
        }

        // A 20 dp icon-font glyph in the icon color is placed to the left of the distance text; a
        // new drawable is built on every bind.
        TextDrawable dist_ic = new TextDrawable(mContext, AppUtil.getIcomoonTypeface(mContext), R.string.dist);
        dist_ic.setSizeDP(mContext, 20);
        dist_ic.setColor(mContext.getResources().getColor(R.color.icon_color));

        dist.setCompoundDrawablesWithIntrinsicBounds(dist_ic, null, null, null);

        // Store status 1 maps to Not Visited with a red circle, 2 to Checked-In with yellow, and 3
        // to Visited with green. Any other value hides both the label and the circle.
        int status_on_store = teamMembers.get(position).getStatusOnStore();

        storeStatus.setVisibility(View.VISIBLE);
        tv_storeImg.setVisibility(View.VISIBLE);
        if (status_on_store == 1) {
            storeStatus.setText("Not Visited");
            storeStatus.setTextColor(mContext.getResources().getColor(R.color.not_visited));
            tv_storeImg.setBackgroundDrawable(mCircleRedBG);
        } else if (status_on_store == 2) {
            storeStatus.setText("Checked-In");
            storeStatus.setTextColor(mContext.getResources().getColor(R.color.checked_in));
            tv_storeImg.setBackgroundDrawable(mCircleYelloBG);
        } else if (status_on_store == 3) {
            storeStatus.setText("Visited");
            storeStatus.setTextColor(mContext.getResources().getColor(R.color.visited));
            tv_storeImg.setBackgroundDrawable(mCircleGreenBG);
        } else {
            storeStatus.setVisibility(View.GONE);
            tv_storeImg.setVisibility(View.GONE);
        }

        // Each contact button hands the member at this row's position to the listener when tapped,
        // so the listener passed to the constructor must be non-null.
        iv_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAdapterListeners.onCallButtonClick(teamMembers.get(position));
            }
        });

        iv_sms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAdapterListeners.onMessageButtonClick(teamMembers.get(position));
            }
        });

        iv_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAdapterListeners.onEmailButtonClick(teamMembers.get(position));
            }
        });

        iv_jiochat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAdapterListeners.onJioChatButtonClick(teamMembers.get(position));
            }
        });

        iv_whatsapp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listAdapterListeners.onWhatsappButtonClick(teamMembers.get(position));
            }
        });

        // Tapping another row moves the expansion there, so at most one row is expanded at a time.
        // The listener is told first, and then notifyDataSetChanged rebinds the visible rows so
        // both the old and the new row redraw.
        mainLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem == position) // if the same item is tapped then unselect it.
                    selectedItem = -1;
                else
                    selectedItem = position;
                listAdapterListeners.onItemClick(teamMembers.get(position));
                notifyDataSetChanged();
            }
        });

        // Both branches set every view they touch, so recycled rows switch cleanly between
        // expanded and collapsed.
        if (selectedItem == position) { // displaying the background of selected item
            rellay2.setVisibility(View.GONE);
            detailFooter.setVisibility(View.VISIBLE);
            mainLay.setBackgroundResource(R.drawable.dss_list_item_bg_sel);
            eid.setVisibility(View.GONE);
            dist.setVisibility(View.GONE);
        } else {
            rellay2.setVisibility(View.VISIBLE);
            detailFooter.setVisibility(View.GONE);
            mainLay.setBackgroundResource(R.drawable.dss_list_item_bg);
            eid.setVisibility(View.VISIBLE);
            dist.setVisibility(View.VISIBLE);
        }
        return vi;
    }

    /**
     * Sets a label and the circle held in the statusImg field from member.getStatus(). Here status
     * 2 pairs with the green circle and 3 with the yellow one, and any value other than 1, 2 or 3
     * is shown as Not Visited in red.
     */
    private void setLabelTextAndColor(TeamMember member, TextView tv_dss_view_status) {

        int status = member.getStatus();

        tv_dss_view_status.setVisibility(View.VISIBLE);
        if (status == 1) {
            tv_dss_view_status.setText("Not Visited");
            tv_dss_view_status.setTextColor(mContext.getResources()
                    .getColor(R.color.not_visited));
            statusImg.setBackgroundDrawable(mCircleRedBG);
        } else if (status == 2) {
            tv_dss_view_status.setText("Checked-In");
            tv_dss_view_status.setTextColor(mContext.getResources().getColor(
                    R.color.checked_in));
            statusImg.setBackgroundDrawable(mCircleGreenBG);
        } else if (status == 3) {
            tv_dss_view_status.setText("Visited");
            tv_dss_view_status.setTextColor(mContext.getResources().getColor(
                    R.color.visited));
            statusImg.setBackgroundDrawable(mCircleYelloBG);
        } else {
            tv_dss_view_status.setText("Not Visited");
            tv_dss_view_status.setTextColor(mContext.getResources()
                    .getColor(R.color.not_visited));
            statusImg.setBackgroundDrawable(mCircleRedBG);
        }
    }

    /**
     * A value of -1 means unknown and gives "NA". Otherwise whole kilometers come first when there
     * is at least one, then the remainder in whole meters: 2500 gives "2 km 500 m", 800 gives "800
     * m" and 1000 gives "1 km 0 m".
     */
    public String showDistance(double meters) {
        if (meters == -1) {
            return "NA";
        } else {
            String result = "";
            double kms = meters / 1000;
            if (kms >= 1) {
                result += (int) kms;
                result = result + " km ";
            }

            // Only the part below 1000 is left for the meters text, and the int cast drops any
            // fraction of a meter.
            meters = meters % 1000;
            if (meters < 1000) {
                result = result + (int) meters + " m";
            }
            return result;
        }
    }

    /**
     * Callbacks for the owning screen: one for a row tap and one for each contact or locate
     * action, each given the member concerned.
     */
    public interface DssItemListener {
        public void onItemClick(TeamMember member);

        public void onCallButtonClick(TeamMember member);

        public void onMessageButtonClick(TeamMember member);

        public void onEmailButtonClick(TeamMember member);

        public void onJioChatButtonClick(TeamMember member);

        public void onWhatsappButtonClick(TeamMember member);

        public void onLocateButtonClick(TeamMember member);
    }
}
