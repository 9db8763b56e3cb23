/*
 * Binds team members to list rows and forwards taps on a row and its contact icons to a listener.
 * Each row shows name and id, address, a code, the last location time, distance, designation, a
 * status badge and a photo. The constructor copies the given members into teamMembers, the list
 * that rows read from, and keeps a second full copy in mFilterList; filter rebuilds teamMembers
 * from that copy and refreshes the list. Colours, fonts, strings, the default photo, the date-time
 * pattern, the last known position and the icon drawables are resolved once at construction and
 * shared by every row, which is recycled through a TeamViewHolder kept as the view tag.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.ImageUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextBitmapDrawable;

public class TeamListAdapter extends BaseAdapter {

    /**
     * Status codes compared with TeamMember.getStatus in getView. PENDING is not tested there, so
     * it falls into the last branch, as does any other value.
     */
    public static int ONLINE = 1;

    public static int OFFLINE = 2;

    public static int PENDING = 3;

    public static int ONLEAVE = 4;

    Context mContext;

    /**
     * The list currently shown. filter clears and refills it, so getCount, getItem and the click
     * handlers all follow the latest filter.
     */
    ArrayList<TeamMember> teamMembers;

    /**
     * Full copy of the members as passed to the constructor, and the source that every filter call
     * draws from.
     */
    ArrayList<TeamMember> mFilterList;
    TeamListAdapterListener teamListAdapterListeners;
    private Typeface mIcomoonTypeface;
    private Typeface robotoBold;
    private Typeface robotoRegular;
    private Resources mResource = null;
    private DateTimeHelper dateTimeUtil = new DateTimeHelper();
    private String mSignInStr;
    private String mSignOutStr;
    private int mWhiteColor;
    private int mStoreListTextColor;
    /**
     * Date and time patterns read once at construction. format joins them with a space and is used
     * to print the last location time.
     */
    String dateFormatStr = "";
    String timeFormatStr = "";
    String format = "";
    private int mLoginColor;
    private int mIdleColor;
    private int mLogOutColor;
    private Drawable photoDefault;
    private TextBitmapDrawable mSelectedItemMarker;
    private TextBitmapDrawable mUnSelectedItemMarker;
    private TextBitmapDrawable mDistanceMarker;
    private TextBitmapDrawable mTimeMarker;
    private TextBitmapDrawable mBuildingMarker;
    private int mIconColor, mYellowColor;
    /**
     * Position of the highlighted row, or -1 for none. It is static, so every instance of this
     * adapter shares it, and getView only compares it with the row position.
     */
    public static int SELECTED_ITEM = -1;
    /**
     * Last known position, read once at construction.
     */
    double mLastLat;
    double mLastLng;


    public TeamListAdapter(Context context, ArrayList<TeamMember> items, TeamListAdapterListener listener) {
        super();

        // Copying means filter never clears the caller's list.
        teamMembers = new ArrayList<TeamMember>(items);

        mContext = context;

        teamListAdapterListeners = listener;

        robotoBold = AppUtil.getOpenSansBoldTypeface(mContext);
        robotoRegular = AppUtil.getCnnSansThinTypeface(mContext);
        // Filled from teamMembers, which already holds the copy, so the two lists start with the
        // same members but stay separate.
        mFilterList = new ArrayList<>();
        mFilterList.addAll(teamMembers);
        dateFormatStr = DateTimeHelper.storedFormat("date_format");

        timeFormatStr = DateTimeHelper.storedFormat("time_format");
        format = dateFormatStr + " " + timeFormatStr;

        mResource = mContext.getResources();
        mWhiteColor = mContext.getResources().getColor(R.color.white);
        mStoreListTextColor = mContext.getResources().getColor(R.color.storeListTextColor);
        mIconColor = mContext.getResources().getColor(R.color.icon_color);
        mLoginColor = mContext.getResources().getColor(R.color.in);
        mLogOutColor = mContext.getResources().getColor(R.color.out);
        mIdleColor = mContext.getResources().getColor(R.color.leave);
        mYellowColor = mContext.getResources().getColor(R.color.flat_yellow);
        photoDefault = mContext.getResources().getDrawable(R.drawable.photo_default);

        mLastLat = SPref.getLastLatitude();
        mLastLng = SPref.getLastLongitude();

        mSignInStr = mContext.getString(R.string.signin);
        mSignOutStr = mContext.getString(R.string.signout);
        mIcomoonTypeface = AppUtil.getIcomoonTypeface(mContext);
        // Five icon-font glyph drawables, each 14 dp in the icon colour, with the selected and
        // unselected markers set up the same way. They are built once and set on every row.
        mSelectedItemMarker = new TextBitmapDrawable(mContext, mIcomoonTypeface, R.string.marker);
        mSelectedItemMarker.setSizeDP(mContext, 14);
        mSelectedItemMarker.setColor(mIconColor);

        mUnSelectedItemMarker = new TextBitmapDrawable(mContext, mIcomoonTypeface, R.string.marker);
        mUnSelectedItemMarker.setSizeDP(mContext, 14);
        mUnSelectedItemMarker.setColor(mIconColor);

        mDistanceMarker = new TextBitmapDrawable(mContext, mIcomoonTypeface, R.string.dist);
        mDistanceMarker.setSizeDP(mContext, 14);
        mDistanceMarker.setColor(mIconColor);

        mTimeMarker = new TextBitmapDrawable(mContext, mIcomoonTypeface, R.string.time);
        mTimeMarker.setSizeDP(mContext, 14);
        mTimeMarker.setColor(mIconColor);

        mBuildingMarker = new TextBitmapDrawable(mContext, mIcomoonTypeface, R.string.building);
        mBuildingMarker.setSizeDP(mContext, 14);
        mBuildingMarker.setColor(mIconColor);

    }

    /**
     * Splits a duration into days, hours, minutes and seconds, taking each unit from what the
     * larger units leave; any part below a second is dropped. For 90061000 ms each unit is 1,
     * giving "1 Days 1 Hours 1 Minutes 1 Seconds ago". Units equal to zero are left out, so 0 ms
     * gives just " ago". Negative input throws IllegalArgumentException.
     */
    public static String getDurationBreakdown(long millis) {

        long seconds = 0;
        long minutes = 0;
        long hours = 0;
        long days = 0;
        if (millis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        StringBuilder sb = new StringBuilder(64);
        if (days != 0) {
            sb.append(days);
            sb.append(" Days ");
        }
        if (hours != 0) {
            sb.append(hours);
            sb.append(" Hours ");
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append(" Minutes ");
        }
        if (seconds != 0) {
            sb.append(seconds);
            sb.append(" Seconds");
        }
        sb.append(" ago");
        return (sb.toString());

    }

    // Filters the list by name, address, id, designation, mobile or email
    public void filter(String charText) {
        // charText must not be null. The query and each field are lowercased in the default
        // locale, so matching ignores case. An empty query restores every member from mFilterList.
        charText = charText.toLowerCase(Locale.getDefault());
        teamMembers.clear();

        if (charText.length() == 0) {
            for (TeamMember tm : mFilterList) {
                teamMembers.add(tm);
            }
        } else {
            for (TeamMember tm : mFilterList) {

                String name = tm.getName();
                String fullAddress = tm.getFullAddress();
                // The value matched here comes from getId.
                String jcCode = tm.getId();
                String designation = tm.getDesignation();
                String mobile = tm.getMobile();
                String email = tm.getEmail();

                // A member is kept if any of its non-null fields contains the query as a
                // substring. Null fields are skipped, and each member is added at most once.
                if ((name != null && name.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (fullAddress != null && fullAddress.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (jcCode != null && jcCode.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (designation != null && designation.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (mobile != null && mobile.toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (email != null && email.toLowerCase(Locale.getDefault()).contains(charText)))
                {
                    teamMembers.add(tm);
                }
            }


        }
        // Tells the list view to rebind its rows from the refilled teamMembers.
        notifyDataSetChanged();
    }

    /**
     * Receives the member behind a tapped row or icon. getView looks that member up in teamMembers
     * at the moment of the tap.
     */
    public interface TeamListAdapterListener {
        public void onItemClick(TeamMember teamMember);

        public void onLocateButtonClick(TeamMember teamMember);

        public void onCallButtonClick(TeamMember teamMember);

        public void onEmailButtonClick(TeamMember teamMember);

        public void onMessageButtonClick(TeamMember teamMember);

        public void onJioChatButtonClick(TeamMember teamMember);

        public void onWhatsappButtonClick(TeamMember teamMember);

    }

    @Override
    public int getCount() {

        return teamMembers.size();
    }

    @Override
    public Object getItem(int index) {

        return teamMembers.get(index);
    }

    @Override
    public long getItemId(int index) {

        return index;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        TeamViewHolder viewHolder;
        // Any exception or OutOfMemoryError during binding is printed, and the row is returned as
        // far as it was bound.
        try {
            // A recycled row already has its holder, fonts, text sizes and icons set from
            // inflation, so only the data for each member is bound below.
            if (view != null) {
                viewHolder = (TeamViewHolder) view.getTag();
            } else {
                viewHolder = new TeamViewHolder();

                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.team_member_list_item, null);
                viewHolder.tv_user_name = ((TextView) view.findViewById(R.id.tv_user_name));
                viewHolder.tv_user_name.setTypeface(robotoBold);
                viewHolder.tv_full_address = ((TextView) view.findViewById(R.id.tv_full_address));
                viewHolder.tv_full_address.setTypeface(robotoRegular);
                viewHolder.tv_status = ((TextView) view.findViewById(R.id.iv_status));
                viewHolder.tv_last_location_time = ((TextView) view.findViewById(R.id.tv_last_location_time));
                viewHolder.iv_user_image = ((ImageView) view.findViewById(R.id.tv_user_image));
                viewHolder.iv_locate = ((ImageView) view.findViewById(R.id.iv_locate));

                viewHolder.iv_call_onlistiew = ((ImageView) view.findViewById(R.id.iv_call_onlistiew));
                viewHolder.iv_mail_onlistiew = ((ImageView) view.findViewById(R.id.iv_mail_onlistiew));
                viewHolder.iv_sms_onlistiew = ((ImageView) view.findViewById(R.id.iv_sms_onlistiew));
                viewHolder.iv_jiochat_onlistiew = ((ImageView) view.findViewById(R.id.iv_jiochat_onlistiew));
                viewHolder.iv_whatsapp_onlistiew = ((ImageView) view.findViewById(R.id.iv_whatsapp_onlistiew));

                viewHolder.tv_distance = ((TextView) view.findViewById(R.id.tv_distance));
                viewHolder.tv_distance.setTypeface(robotoRegular);
                viewHolder.tv_jc = ((TextView) view.findViewById(R.id.tv_jc));
                viewHolder.tv_jc.setTypeface(robotoRegular);
                viewHolder.tv_time = ((TextView) view.findViewById(R.id.tv_time));
                viewHolder.tv_time.setTypeface(robotoRegular);

                viewHolder.tv_distance.setCompoundDrawablesWithIntrinsicBounds(mDistanceMarker, null, null,
                        null);
                viewHolder.tv_distance.setTextSize(10);
                viewHolder.tv_time.setCompoundDrawablesWithIntrinsicBounds(mTimeMarker, null, null, null);
                viewHolder.tv_time.setTextSize(10);

                viewHolder.tv_jc.setCompoundDrawablesWithIntrinsicBounds(mBuildingMarker, null, null, null);
                viewHolder.tv_jc.setTextSize(10);
                viewHolder.tv_full_address.setTextSize(10);

                viewHolder.ll_store_item_main_view = ((LinearLayout) view.findViewById(R.id.ll_store_item_main_view));

                view.setTag(viewHolder);
            }

            // Listeners are set again on every bind because each one captures this position;
            // without that, a recycled row would report the member it showed before. The member is
            // fetched only when tapped, so it is whichever member sits at that position in the
            // current filtered list.
            viewHolder.ll_store_item_main_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamListAdapterListeners.onItemClick(teamMembers.get(position));
                }
            });

            viewHolder.iv_locate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamListAdapterListeners.onLocateButtonClick(teamMembers.get(position));
                }
            });
            viewHolder.iv_call_onlistiew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    teamListAdapterListeners.onCallButtonClick(teamMembers.get(position));

                }
            });
            viewHolder.iv_mail_onlistiew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    teamListAdapterListeners.onEmailButtonClick(teamMembers.get(position));


                }
            });
            viewHolder.iv_sms_onlistiew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    teamListAdapterListeners.onMessageButtonClick(teamMembers.get(position));

                }
            });
            viewHolder.iv_jiochat_onlistiew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    teamListAdapterListeners.onJioChatButtonClick(teamMembers.get(position));

                }
            });
            viewHolder.iv_whatsapp_onlistiew.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    teamListAdapterListeners.onWhatsappButtonClick(teamMembers.get(position));

                }
            });
            viewHolder.iv_user_image.setClipToOutline(true);

            TeamMember teamMember = teamMembers.get(position);

            // A null or empty code shows as NA.
            String jcCode = teamMember.getJcCode();

            if (TextUtils.isEmpty(jcCode)) {
                jcCode = "NA";
            }

            viewHolder.tv_jc.setText(jcCode);

            // Name and id go on two lines of one text view.
            String userName = teamMember.getName() + '\n' + teamMember.getId();

            viewHolder.tv_user_name.setText(userName);

            String fullAddress = "";

            // A stored address is used unless it is null, blank or the literal text null.
            // Otherwise the address is looked up from the coordinates, where a value of 200 on
            // either axis counts as no position and gives NA.
            if (teamMember.getFullAddress() != null
                    && !teamMember.getFullAddress().trim().equals("")
                    && !teamMember.getFullAddress().trim().equals("null")) {
                fullAddress = fullAddress + teamMember.getFullAddress();
            } else {
                if (teamMember.getLat() != 200 && teamMember.getLon() != 200) {

                    fullAddress = AppUtil.getAddress(mContext, teamMember.getLat(), teamMember.getLon());
                } else {
                    fullAddress = "NA";
                }
            }

            viewHolder.tv_full_address.setText(fullAddress);

            String todayDate = "";
            // A location time of 0 counts as none, and the row then shows NA. Otherwise the text
            // holds the formatted time and how long ago it was.
            if (teamMember.getlocationTimeInNumeric() != 0) {
                todayDate += updateTimeRemaining(teamMember.getlocationTimeInNumeric());
            }
            if (todayDate.equals("")) {
                todayDate = todayDate + "NA";
            }
            viewHolder.tv_time.setText(todayDate);

            // The highlighted row gets white name text, and the other rows use the list text
            // colour.
            if (position == SELECTED_ITEM) {
                viewHolder.tv_user_name.setTextColor(mWhiteColor);
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_full_address.setCompoundDrawablesWithIntrinsicBounds(mSelectedItemMarker,
                        null, null, null);
            } else {
                viewHolder.tv_user_name.setTextColor(mStoreListTextColor);
                viewHolder.tv_status.setVisibility(View.GONE);
                viewHolder.tv_full_address.setCompoundDrawablesWithIntrinsicBounds(mUnSelectedItemMarker,
                        null, null, null);
            }

            //Load Image

            if (!TextUtils.isEmpty(teamMember.getImgUrl())) {
                ImageUtil.loadImage(mContext, teamMember.getImgUrl().toString(), "", viewHolder.iv_user_image);
            } else {
                viewHolder.iv_user_image.setImageDrawable(photoDefault);
            }

            viewHolder.tv_status.setTypeface(mIcomoonTypeface);

            // The badge is then made visible for every row, whatever the branch above set.
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            // Online shows the sign-in glyph in the login colour. Offline shows sign-out in the
            // logout colour, and on leave shows sign-out in the leave colour. Any other status,
            // pending included, shows sign-in in yellow.
            if (teamMember.getStatus() == ONLINE) {
                viewHolder.tv_status.setText(mSignInStr);
                viewHolder.tv_status.setTextColor(mLoginColor);
            } else if (teamMember.getStatus() == OFFLINE) {
                viewHolder.tv_status.setText(mSignOutStr);
                viewHolder.tv_status.setTextColor(mLogOutColor);
            } else if (teamMember.getStatus() == ONLEAVE) {
                viewHolder.tv_status.setText(mSignOutStr);
                viewHolder.tv_status.setTextColor(mIdleColor);
            } else {
                viewHolder.tv_status.setText(mSignInStr);
                viewHolder.tv_status.setTextColor(mYellowColor);
            }

            viewHolder.tv_status.setTextSize(24);

            // The designation fills this view. A null, blank or literal null value clears the
            // view, so a recycled row keeps no old designation.
            if (teamMember.getDesignation() != null && !teamMember.getDesignation().trim().equals("")
                    && !teamMember.getDesignation().equals("null")) {
                viewHolder.tv_last_location_time.setText(teamMember.getDesignation());
            } else {
                viewHolder.tv_last_location_time.setText("");
            }
            float[] results = new float[5];
            Location.distanceBetween(teamMember.getLat(), teamMember.getLon(), mLastLat,
                    mLastLng, results);
            // The shown distance comes from the member's stored distance, formatted by
            // showDistance.
            String distance = showDistance(teamMember.getDistance());
            viewHolder.tv_distance.setText(distance);
            // The locate icon is hidden on every row.
            viewHolder.iv_locate.setVisibility(View.GONE);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * -1 means no distance and shows "NA". From 1000 up, a whole-km part comes first, then the metre
     * remainder: 2500 gives "2 km 500 m", and 800 gives "800 m".
     */
    public String showDistance(double distance) {
        if (distance == -1) {
            return "NA";
        }
        String d = "";
        if (distance >= 1000) {
            d = "" + (int) (distance / 1000);
            d = d + " km ";
        }

        // Metres are the remainder after whole kilometres, and the casts truncate: 3000 gives "3
        // km 0 m" and 1234.9 gives "1 km 234 m".
        if ((distance % 1000) < 1000) {
            d = d + (int) (distance % 1000) + " m";
        }
        return d;
    }

    /**
     * Takes a server time in seconds, applies the shift below, and measures how long ago that was
     * against the device clock. The elapsed milliseconds are split into seconds, minutes, hours
     * and days, with days wrapping every 365. Days show only when at least one, hours only when
     * days are zero and hours are at least one, and minutes and seconds always show; 3725000 ms
     * gives "1 hr 2 min 5 sec". The result is the shifted time in the stored pattern, a newline,
     * then that duration in parentheses followed by ago.
     */
    public String updateTimeRemaining(long mServerTimeIntValue) {
        // server time is shifted back by 19800 seconds (5 h 30 min) before comparing

        long currentTime = System.currentTimeMillis();
        long update_ept = (mServerTimeIntValue - 19800) * 1000;
        update_ept = currentTime - update_ept;

        long sec = ((update_ept / 1000) % 60);
        long min = (((update_ept / (1000 * 60)) % 60));
        long hour = ((update_ept / (1000 * 60 * 60)) % 24);
        int day = (int) ((update_ept / (1000 * 60 * 60 * 24)) % 365);

        String time;
        if (day > 0) {
            time = String.format(
                    "%d " + (day == 1 ? "day" : "days") + " %d hr %d min %d sec",
                    day, hour, min, sec);
        } else if (hour > 0) {
            time = String.format("%d hr %d min %d sec", hour, min, sec);
        } else {

            time = String.format("%d min %d sec", min, sec);
        }

        // currentTime minus the elapsed time is the shifted server time in milliseconds, so the
        // printed date is the point the duration counts from.
        String instalavalue = DateTimeHelper.myDateFormatter(currentTime
                - update_ept, format);
        String show = instalavalue + '\n' + "(" + time + " ago)";
        return show;
    }

    /**
     * Splits the value the same way as the double version, but with no NA case and no spaces: 2500
     * gives "2km500m".
     */
    public String showDistance(float distance) {
        String d = "";
        if (distance >= 1000) {
            d = "" + (int) (distance / 1000);
            d = d + "km";
        }

        if ((distance % 1000) < 1000) {
            d = d + (int) (distance % 1000) + "m";
        }
        return d;
    }

    /**
     * Child views of one team row, found once at inflation and kept as the row's tag.
     */
    public class TeamViewHolder {

        TextView tv_user_name;

        TextView tv_full_address;

        TextView tv_status;

        TextView tv_jc, tv_time, tv_distance;

        TextView tv_last_location_time;

        ImageView iv_user_image;

        ImageView iv_mail_onlistiew, iv_locate;

        ImageView iv_sms_onlistiew;

        ImageView iv_call_onlistiew;

        ImageView iv_jiochat_onlistiew;

        ImageView iv_whatsapp_onlistiew;

        LinearLayout ll_store_item_main_view;
    }
}
