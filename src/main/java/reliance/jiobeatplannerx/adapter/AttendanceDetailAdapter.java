/*
 * Binds a list of store visits to attendance rows showing store identity, check-in and check-out
 * times, coordinates, distances, reasons, QR verification and time-spent status, most of it as
 * coloured HTML text. getView reuses inflated rows through a ViewHolder kept in the view tag and
 * re-binds every field on each call, so per-row state such as expansion is kept in the StoreVisit
 * objects rather than in the views. On approval screens each row's switch writes status 3 or 2
 * into the CheckInOut at the same position and keeps a running count that is pushed to a
 * CheckCountListener. Callers read results back through getCheckinoutStatusList and
 * getCheckedRejectCount. Row taps are disabled; instead the more button expands the row and
 * redraws, the map icon opens AttendanceMapActivity, and the comment views open dialogs.
 */
package reliance.jiobeatplannerx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.StoreVisit;
import reliance.jiobeatplannerx.beans.network.CheckInOut;
import reliance.jiobeatplannerx.ui.AttendanceMapActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DateTimeHelper;

public class AttendanceDetailAdapter extends BaseAdapter {

    Context context;
    ArrayList<StoreVisit> detailItems;
    private ItemClickListener itemClickListeners;
    Typeface icoMoonTypeface;
    Typeface cnnSansBold, cnnSansThin;
    Typeface Jio_type_bold, Jio_type_medium;

    private CheckCountListener onSwitchToggleListener;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Formats coordinates with at most five decimals and no trailing zeros, e.g. 19.0760123
     * becomes "19.07601" and 72.0 becomes "72".
     */
    DecimalFormat formater = new DecimalFormat("#.#####");

    /**
     * Must line up index by index with detailItems, since getView reads and writes
     * checkinouts.get(position) for the row at the same position.
     */
    ArrayList<CheckInOut> checkinouts = new ArrayList<>();

    /**
     * Running total adjusted by one on each switch change in approval mode: plus one when a switch
     * turns on, minus one when it turns off.
     */
    private int checkedRejectCount = 0;

    /**
     * Only when true does getView bind the attendance switch and its listener.
     */
    boolean isApprovalScreen = false;

    /**
     * Loads only the icon typeface, so the text typeface fields stay null for this adapter.
     */
    public AttendanceDetailAdapter(Context context, ArrayList<StoreVisit> detailItems, ItemClickListener itemClickListeners) {
        this.context = context;
        // The visit list is copied, so later changes to the caller's list do not reach the adapter
        // without a new instance.
        this.detailItems = new ArrayList<>(detailItems);
        mLayoutInflater = LayoutInflater.from(context);
        icoMoonTypeface = AppUtil.getIcomoonTypeface(context);
    }

    public AttendanceDetailAdapter(Context context, ArrayList<StoreVisit> detailItems) {
        this.context = context;
        this.detailItems = new ArrayList<>(detailItems);
        mLayoutInflater = LayoutInflater.from(context);
        icoMoonTypeface = AppUtil.getIcomoonTypeface(context);
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(context);
        cnnSansThin = AppUtil.getOpenSansRegularTypeface(context);

        Jio_type_bold = AppUtil.getCnnPoppinsSemiBold(context);

        Jio_type_medium = AppUtil.getCnnPoppinsMedium(context);
    }

    public AttendanceDetailAdapter(Context context, ArrayList<StoreVisit> detailItems,
                                   ArrayList<CheckInOut> checkinouts, boolean isApprovalScreen) {
        this.context = context;
        this.detailItems = new ArrayList<>(detailItems);
        mLayoutInflater = LayoutInflater.from(context);
        icoMoonTypeface = AppUtil.getIcomoonTypeface(context);
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(context);
        cnnSansThin = AppUtil.getOpenSansRegularTypeface(context);

        Jio_type_bold = AppUtil.getCnnPoppinsSemiBold(context);

        Jio_type_medium = AppUtil.getCnnPoppinsMedium(context);

        // Unlike detailItems, the CheckInOut list is kept by reference, so switch changes update
        // the caller's own objects and getCheckinoutStatusList returns that same list.
        this.checkinouts = checkinouts;
        this.isApprovalScreen = isApprovalScreen;
    }

    /**
     * Reflects only the switch changes made since this adapter was created; it starts at zero
     * whatever statuses the CheckInOut items already hold.
     */
    public int getCheckedRejectCount() {
        return checkedRejectCount;
    }

    public ArrayList<CheckInOut> getCheckinoutStatusList() {
        return checkinouts;
    }

    @Override
    public int getCount() {
        return detailItems.size();
    }

    @Override
    public Object getItem(int position) {
        return detailItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing should rely on item ids to tell rows apart.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables selection and clicks on whole rows; interaction happens only through the child
        // views that get their own listeners below.
        return false;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the lookups and typeface
        // setup below run once per inflated view.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the root's layout params come from the ListView rather
            // than from the XML parent.
            view = mLayoutInflater.inflate(R.layout.attendance_detail_list_item_new, null);
            holder = new ViewHolder();

            holder.tv_storename = (TextView) view.findViewById(R.id.storename);
            holder.attendanceToggle = view.findViewById(R.id.attendanceToggle);
            holder.tv_storename.setTypeface(Jio_type_bold);
            holder.retailerType = (TextView) view.findViewById(R.id.retailerType);
            holder.retailerType.setTypeface(Jio_type_medium);
            holder.tv_storeid = (TextView) view.findViewById(R.id.storeid);
            holder.tv_reason = (TextView) view.findViewById(R.id.reason);
            holder.tv_reason1 = (TextView) view.findViewById(R.id.reason1);
            holder.tv_reason.setTypeface(Jio_type_medium);
            holder.tv_reason1.setTypeface(Jio_type_medium);
            holder.tv_address = (TextView) view.findViewById(R.id.address_text);
            holder.tv_address.setTypeface(Jio_type_medium);
            holder.tv_checkindetail = (TextView) view.findViewById(R.id.checkin_text);
            holder.tv_checkoutdetail = (TextView) view.findViewById(R.id.checkout_text);
            // Captures the layout's original checkout text colours so a recycled row that was
            // turned red for an auto checkout can be restored later.
            holder.checkoutDefaultColor = holder.tv_checkoutdetail.getTextColors();
            holder.tv_status = (TextView) view.findViewById(R.id.status);
            holder.tv_status.setTypeface(Jio_type_medium);
            holder.tv_totaltime = (TextView) view.findViewById(R.id.totaltime);

            holder.appRejTv = (TextView) view.findViewById(R.id.appRejTv);
            holder.appRejTv.setTypeface(Jio_type_medium);

            holder.switchLabel = (TextView) view.findViewById(R.id.switchLabel);
            holder.switchLabel.setTypeface(Jio_type_medium);
            holder.tv_totaltimein = (TextView) view.findViewById(R.id.totaltimein);
            holder.tv_totaltimeout = (TextView) view.findViewById(R.id.totaltimeout);
            holder.tv_totaltimestatus = (TextView) view.findViewById(R.id.totaltimestatus);
            holder.checkin_checkout_label = (TextView) view.findViewById(R.id.checkin_checkout_label);
            holder.checkin_checkout_label.setTypeface(Jio_type_bold);
            holder.img_morebtn = (TextView) view.findViewById(R.id.moreBtn);
            holder.ll_moreDetails = (ConstraintLayout) view.findViewById(R.id.moreView);
            holder.img_morebtn.setTypeface(icoMoonTypeface);
            holder.switchToggle = view.findViewById(R.id.switchToggle);
            holder.switchToggle.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.track_background));
            holder.switchToggle.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.thumb_background));

            holder.img_morebtn.setText(context.getString(R.string.icon_down2));

            holder.cicomment = view.findViewById(R.id.ci_commment);
            holder.cocomment = view.findViewById(R.id.co_comment);

            holder.tv_qr = (TextView) view.findViewById(R.id.qr);
            holder.tv_qr.setTypeface(Jio_type_medium);
            holder.map = (ImageView) view.findViewById(R.id.iv_locate);
            view.setTag(holder);
        }


        if (isApprovalScreen) {
            // The switch row shows only when there are CheckInOut entries and the visit status is
            // 0; otherwise it is removed from layout.
            if (checkinouts != null &&
                    !checkinouts.isEmpty() &&
                    detailItems.get(position).getStatus() == 0)
                holder.attendanceToggle.setVisibility(View.VISIBLE);
            else
                holder.attendanceToggle.setVisibility(View.GONE);

            // Clears any listener left from the row's previous position before setting the checked
            // state, otherwise setChecked would fire it and change another position's status and
            // the count.
            holder.switchToggle.setOnCheckedChangeListener(null);
            // Status 3 means on; any other value shows the switch off.
            boolean isToggleOn = checkinouts.get(position).getStatus() == 3;
            holder.switchToggle.setChecked(isToggleOn);

            // Each change updates the CheckInOut for this position, adjusts the count, then
            // notifies the listener if one is set.
            holder.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkinouts.get(position).setStatus(3);
                    checkedRejectCount++;
                } else {

                    checkinouts.get(position).setStatus(2);
                    checkedRejectCount--;
                }

                if (onSwitchToggleListener != null) {
                    onSwitchToggleListener.onToggleCountChanged(checkedRejectCount);
                }
            });
        }

        // An action type of 0 hides the retailer label; any other value is formatted into the
        // string resource, e.g. 2 fills the resource's placeholder with 2.
        int actionType = detailItems.get(position).getActionType();
        if (actionType == 0) {

            holder.retailerType.setVisibility(View.GONE);
        } else {

            holder.retailerType.setVisibility(View.VISIBLE);
            holder.retailerType.setText(context.getString(R.string.attendanceDetailRetailerType, actionType));
        }

        // One colour is picked for the time totals: #1ECC64 when actual time is at least the
        // planned time, #C43417 otherwise, e.g. 25 actual against 30 planned gives #C43417.
        String checkInsideGeofenceColor = "#1ECC64";
        if (detailItems.get(position).getActualTimeSpent() >= detailItems.get(position).getPlannedTimeToSpent()) {
            checkInsideGeofenceColor = "#1ECC64";
        } else {
            checkInsideGeofenceColor = "#C43417";
        }
        String checktime = "<font color='#707070'><b>Total time spent (mins) : </b></font>";
        checktime += "<font color='" + checkInsideGeofenceColor + "'><b>" + detailItems.get(position).getActualTimeSpent() + "</b></font>";

        holder.tv_totaltime.setText(Html.fromHtml(checktime));

        checktime = "<font color='#707070'><b>Total time spent Inside Geofence (mins) : </b></font>";
        checktime += "<font color='" + checkInsideGeofenceColor + "'><b>" + detailItems.get(position).getActualTimeSpentInsideRadius() + "</b></font>";

        holder.tv_totaltimein.setText(Html.fromHtml(checktime));

        checktime = "<font color='#707070'><b>Total time spent Outside Geofence (mins) : </b></font>";
        checktime += (detailItems.get(position).getActualTimeSpent() - detailItems.get(position).getActualTimeSpentInsideRadius());

        holder.tv_totaltimeout.setText(Html.fromHtml(checktime));

        holder.tv_totaltimein.setVisibility(View.GONE);
        holder.tv_totaltimeout.setVisibility(View.GONE);


        String qrCodeStatus;
        String qrCodeColor = "#808080";
        // Null, "-1" and any unrecognised value all map to the same status string in #808080; "0"
        // uses #C43417 and "1" uses #1ECC64.
        if (detailItems.get(position).getQrcodeverified() == null) {
            qrCodeStatus = context.getString(R.string.qr_code_status_null);
        } else if (detailItems.get(position).getQrcodeverified().equals("-1")) {
            qrCodeStatus = context.getString(R.string.qr_code_status_null);
        } else if (detailItems.get(position).getQrcodeverified().equals("0")) {
            qrCodeStatus = context.getString(R.string.qr_code_status_0);
            qrCodeColor = "#C43417";
        } else if (detailItems.get(position).getQrcodeverified().equals("1")) {
            qrCodeStatus = context.getString(R.string.qr_code_status_1);
            qrCodeColor = "#1ECC64";
        } else {
            qrCodeStatus = context.getString(R.string.qr_code_status_null);
        }
        // Wraps the text in a colour span as HTML, which Html.fromHtml then renders.
        qrCodeStatus = AppUtils.getColoredSpanned(qrCodeStatus, qrCodeColor);
        holder.tv_qr.setText(Html.fromHtml(qrCodeStatus));

        String timeStatusColor = "#C43417";
        String timeStatusString = "Time not considered - Auto Checkout";
        // A checkout latitude of exactly 0 is treated as an auto checkout and overrides the time
        // comparison; otherwise actual minus planned decides, e.g. 40 minus 30 is 10, which is at
        // least 0 and so reads as spent as planned.
        if (detailItems.get(position).getCheckedOutLat() == 0) {

            timeStatusColor = "#C43417";
            timeStatusString = "Time not considered - Auto Checkout";
        } else {
            if (detailItems.get(position).getActualTimeSpent() - detailItems.get(position).getPlannedTimeToSpent() >= 0) {
                timeStatusColor = "#1ECC64";
                timeStatusString = "Time spent as planned within Geofence";
            } else {
                timeStatusColor = "#C43417";
                timeStatusString = "Time spent is less within Geofence";
            }
        }


        timeStatusString = AppUtils.getColoredSpanned(timeStatusString, timeStatusColor);

        checktime = "<font color='#707070'><b>Visit time spent status : </b></font><br>" +
                timeStatusString;
        holder.tv_totaltimestatus.setText(Html.fromHtml(checktime));


        // The returned text is already coloured HTML, hence the Html.fromHtml call.
        String status = visitStatusToText(detailItems.get(position).getStatus());

        holder.tv_status.setText(Html.fromHtml(status));

        // Empty or null store names show "NA".
        String storename = !TextUtils.isEmpty(detailItems.get(position).getStoreName()) ? detailItems.get(position).getStoreName() : "NA";
        holder.tv_storename.setText(storename);

        // Builds e.g. "(S1 - Retail)" from number S1 and type Retail; with no number and no type
        // it shows "(NA)", and the type part is left out when empty.
        String storeid = !TextUtils.isEmpty(detailItems.get(position).getStoreNumber()) ? detailItems.get(position).getStoreNumber() : "NA";
        storeid += !TextUtils.isEmpty(detailItems.get(position).getTypeName()) ? " - " + detailItems.get(position).getTypeName() : "";
        holder.tv_storeid.setText("(" + storeid + ")");

        String checkinreason = !TextUtils.isEmpty(detailItems.get(position).getReasonNameIn()) ? detailItems.get(position).getReasonNameIn() : "NA";
        // For an auto checkout the fixed auto-checkout message replaces the checkout reason;
        // otherwise an empty reason shows "NA".
        String checkoutreason = detailItems.get(position).getCheckedOutLat() == 0 ? "Auto Checked Out at 11.30 PM. Not considered for Attendance." : (!TextUtils.isEmpty(detailItems.get(position).getReasonNameOut()) ? detailItems.get(position).getReasonNameOut() : "NA");
        // Each reason and distance is coloured by whether the matching inside-radius flag is 0
        // (#C43417) or not (#1ECC64).
        String checkindistinsideColor = detailItems.get(position).getCheckedinInsideRadius() == 0 ? "#C43417" : "#1ECC64";
        String checkoutdistinsideColor = detailItems.get(position).getCheckedoutInsideRadius() == 0 ? "#C43417" : "#1ECC64";
        String checkinreasoncolor = detailItems.get(position).getCheckedinInsideRadius() == 0 ? "#C43417" : "#1ECC64";
        String checkoutreasoncolor = detailItems.get(position).getCheckedoutInsideRadius() == 0 ? "#C43417" : "#1ECC64";
        String checkinreasonstr = detailItems.get(position).getCheckedOutLat() == 0 ? ("<font color='" + checkinreasoncolor + "'>" + checkinreason + "</font><br>(" + formater.format(detailItems.get(position).getCheckedInLat()) + ", " + formater.format(detailItems.get(position).getCheckedInLon()) + ")<br>Distance (m) : <font color='" + checkindistinsideColor + "'>" + detailItems.get(position).getCheckindistance() + "</font>") :
                ("<font color='" + checkinreasoncolor + "'>" + checkinreason + "</font><br>(" + formater.format(detailItems.get(position).getCheckedInLat()) + ", " + formater.format(detailItems.get(position).getCheckedInLon()) + ")<br>Distance (m) : <font color='" + checkindistinsideColor + "'>" + detailItems.get(position).getCheckindistance() + "</font>");
        // An auto-checked-out row shows "(NA)" instead of coordinates and always colours its
        // reason #C43417, while its distance still follows the inside-radius flag.
        String checkoutreasonstr = detailItems.get(position).getCheckedOutLat() == 0 ? ("<font color='#C43417'>" + checkoutreason + "</font><br>(NA)<br>Distance (m) : <font color='" + checkoutdistinsideColor + "'>" + detailItems.get(position).getCheckoutdistance() + "</font>") :
                ("<font color='" + checkoutreasoncolor + "'>" + checkoutreason + "</font><br>(" + formater.format(detailItems.get(position).getCheckedOutLat()) + ", " + formater.format(detailItems.get(position).getCheckedOutLon()) + ")<br>Distance (m) : <font color='" + checkoutdistinsideColor + "'>" + detailItems.get(position).getCheckoutdistance() + "</font>");

        holder.tv_reason.setText(Html.fromHtml(checkinreasonstr));
        holder.tv_reason1.setText(Html.fromHtml(checkoutreasonstr));

        // Null, empty or blank addresses show "NA"; the store coordinates are appended on a new
        // line only when the store latitude is not 0.
        String address = (detailItems.get(position).getAddress() != null && !TextUtils.isEmpty(detailItems.get(position).getAddress().trim())) ? detailItems.get(position).getAddress().trim() : "NA";
        address += detailItems.get(position).getStoreLat() != 0 ? ("\n(" + formater.format(detailItems.get(position).getStoreLat()) + ", " + formater.format(detailItems.get(position).getStoreLon()) + ")") : "";
        holder.tv_address.setText(address);

        // Empty check-in times show "NA"; otherwise DateTimeHelper formats the stored value for
        // display.
        String checkinti = !TextUtils.isEmpty(detailItems.get(position).getCheckedInOn()) ? DateTimeHelper.getFormattedTime(detailItems.get(position).getCheckedInOn(), context) : "NA";
        holder.tv_checkindetail.setText(checkinti);

        String checkoutti = "";
        // The red colour must be undone in the other branch because a recycled view keeps whatever
        // colour it was last given.
        if (detailItems.get(position).getCheckedOutLat() == 0) {
            holder.tv_checkoutdetail.setTextColor(context.getResources().getColor(R.color.status_red));
            checkoutti = "Auto Checked Out at 11.30 PM";
        } else {
            holder.tv_checkoutdetail.setTextColor(holder.checkoutDefaultColor);
            checkoutti = !TextUtils.isEmpty(detailItems.get(position).getCheckedOutOn()) ? DateTimeHelper.getFormattedTime(detailItems.get(position).getCheckedOutOn(), context) : "NA";
        }
        holder.tv_checkoutdetail.setText(checkoutti);


        // Listeners are reattached on every bind so the captured position always matches the row
        // currently shown.
        holder.img_morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handleMoreButtonClick(position);

            }
        });

        holder.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleMapIconCLick(position);
            }
        });

        // Expansion is read from the StoreVisit, so it survives view recycling and scrolling; the
        // arrow icon and the detail panel are switched together.
        if (detailItems.get(position).isExpanded()) {
            holder.img_morebtn.setText(R.string.icon_up2);

            holder.ll_moreDetails.setVisibility(View.VISIBLE);
        } else {
            holder.img_morebtn.setText(R.string.icon_down2);
            holder.ll_moreDetails.setVisibility(View.GONE);
        }

        // Shows the check-in comment in a scrollable alert whose button closes the dialog only
        // when that button's tag holds a Dialog.
        holder.cicomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtil.confirmAlertWithScroll(context, context.getString(R.string.check_in_comment),
                        detailItems.get(position).getCheckincomment(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, null, true);


            }
        });


        // Same dialog flow as the check-in comment, showing the checkout comment instead.
        holder.cocomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtil.confirmAlertWithScroll(context, context.getString(R.string.check_out_comment),
                        detailItems.get(position).getCheckedoutcomment(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && (view.getTag() instanceof Dialog)) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, null, true);

            }
        });
        return view;
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the notifications.
     */
    public void setOnSwitchToggleListener(CheckCountListener listener) {
        this.onSwitchToggleListener = listener;
    }


    /**
     * Receives the running count after every switch change, not the number of switches currently
     * on.
     */
    public interface CheckCountListener {
        void onToggleCountChanged(int checkedCount);
    }

    // Provide a reference to the type of views you're using
    private class ViewHolder {
        TextView img_morebtn, img_timespentimg, img_checkinimg, img_checkoutimg,
                tv_timespent, tv_reason, tv_reason1, appRejTv;

        ImageView map;
        RelativeLayout ll_item;
        ConstraintLayout ll_moreDetails;


        TextView cicomment, cocomment;

        LinearLayout attendanceToggle;
        TextView retailerType, switchLabel;
        TextView tv_storename, tv_storeid, tv_address, tv_status, tv_checkindetail, tv_checkoutdetail,
                tv_totaltime, tv_totaltimein, tv_totaltimeout, tv_totaltimestatus, checkin_checkout_label, tv_qr;
        SwitchCompat switchToggle;
        /**
         * Default checkout text colours taken from the layout, reapplied for rows that are not
         * auto checkouts.
         */
        ColorStateList checkoutDefaultColor;

    }


    public interface ItemClickListener {

    }


    /**
     * Both the colour and the label come from AppUtil for the given status code, and the result is
     * HTML ready for Html.fromHtml.
     */
    public String visitStatusToText(int status) {
        String storeStatus;
        String color = AppUtil.getAttendanceStatusColor(status);
        storeStatus = AppUtils.getColoredSpanned(AppUtil.getAttendanceStatusText(status), color);

        return storeStatus;
    }


    /**
     * Flips the expanded flag on the StoreVisit and redraws the whole list, letting getView show
     * or hide the detail panel from that flag.
     */
    private void handleMoreButtonClick(final int position) {
        if (detailItems.get(position).isExpanded()) {
            detailItems.get(position).setExpanded(false);
        } else {
            detailItems.get(position).setExpanded(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Passes the whole StoreVisit as a Serializable extra under KEY_ATTENDANCE_ITEM_OBJECT, so the
     * map screen must read that same key.
     */
    private void handleMapIconCLick(int position) {

        Intent intent = new Intent(context, AttendanceMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_ATTENDANCE_ITEM_OBJECT", detailItems.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
