/*
 * Lists a day's visit reports in a ListView. The constructor reorders them so that visits whose
 * store has the diary enabled but not yet submitted come first. For each row, getView shows the
 * IDs, the name and the check-in and check-out times. It marks a row VISIT, or REVISIT when an
 * earlier row has the same PRM id. It also shows a diary icon whose image depends on submission
 * and on the day's status. Tapping the diary area either hands the visit to DiaryClickListener or
 * shows a toast, decided by that status.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.VisitReport;
import reliance.jiobeatplannerx.beans.network.CalendarResponse;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import reliance.jiobeatplannerx.util.SPref;

public class VisitListAdapter extends BaseAdapter {

    ArrayList<VisitReport> visitData;
    private LayoutInflater mInflater;
    Context context;
    String type;
    PlannerStore visitPlan;
    /**
     * The day's calendar status, compared against the CalendarResponse constants to choose the
     * diary icon and the click behaviour.
     */
    int status;
    DiaryClickListener visitDetailsListAdapterListeners;

    public VisitListAdapter(Context context, ArrayList<VisitReport> visitData, String type, int status, DiaryClickListener visitDetailsListAdapterListeners) {

        ArrayList<VisitReport> enabled = new ArrayList<VisitReport>();  // diary enabled for store, not yet submitted
        ArrayList<VisitReport> submitted = new ArrayList<VisitReport>(); // all other visits

        // This is a stable split, so each group keeps its input order. For input [A
        // enabled/unsubmitted, B submitted, C enabled/unsubmitted] the result is [A, C, B].
        for (int i = 0; i < visitData.size(); i++) {

            if (visitData.get(i).getIsDiaryEnabledForStore() == 1 && visitData.get(i).getIsDiarySubmitted() == 0) {
                enabled.add( visitData.get(i));
            } else {
                submitted.add(visitData.get(i));
            }
        }

        ArrayList<VisitReport> sorted = new ArrayList<VisitReport>(enabled);
        for (int i = 0; i < submitted.size(); i++) {
            sorted.add(submitted.get(i));
        }
        // The adapter keeps its own list, so the caller's list is not reordered. Positions refer
        // to the sorted order.
        this.visitData = new ArrayList<VisitReport>(sorted);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.status = status;
        this.visitDetailsListAdapterListeners = visitDetailsListAdapterListeners;


    }

    @Override
    public int getCount() {
        return visitData.size();
    }

    @Override
    public Object getItem(int position) {
        return visitData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow the sorted order rather than any visit field.
        return position;
    }

    public interface DiaryClickListener{

        void diaryListItemClick(VisitReport visit);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        View view;
        // A recycled convertView is reused as is. Every field below is reset on each call so no
        // data from an earlier row remains.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.visitdata_item, null);
        } else {
            view = convertView;
        }


        // initialise the view.
        TextView prm_idView = (TextView) view.findViewById(R.id.prmIdVal);
        TextView sap_idView = (TextView) view.findViewById(R.id.sapIdVal);
        TextView prm_nameView = (TextView) view.findViewById(R.id.prmName);
        TextView checkinView = (TextView) view.findViewById(R.id.checkIn);
        TextView checkoutView = (TextView) view.findViewById(R.id.checkOut);
        TextView validityView = (TextView) view.findViewById(R.id.validity);
        RelativeLayout layoutDiary = (RelativeLayout) view.findViewById(R.id.ll_diary);
        ImageView iv_diary = (ImageView) view.findViewById(R.id.iv_diary);

        // The diary area is shown only when both the store flag and the user preference are 1.
        // Unsubmitted diaries show a cross on GREY days and the plain diary icon on other days;
        // submitted diaries show a tick.
        if (visitData.get(i).getIsDiaryEnabledForStore() == 1 && SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER") == 1) {
            layoutDiary.setVisibility(View.VISIBLE);
            if (visitData.get(i).getIsDiarySubmitted() == 0) {
                if (status == CalendarResponse.GREY) {
                    iv_diary.setImageDrawable(context.getDrawable(R.drawable.diary_cross));
                } else {
                    iv_diary.setImageDrawable(context.getDrawable(R.drawable.diary));
                }
            } else {
                iv_diary.setImageDrawable(context.getDrawable(R.drawable.diary_tick));
            }

        } else {
            layoutDiary.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so the captured i always matches the row this
        // view now shows.
        layoutDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // RED and GREEN days always look up the visit's diary. GREY does it only for a
                // diary that is already submitted. Every other status gets the toast.
                if (status == CalendarResponse.RED || status == CalendarResponse.GREEN || (status == CalendarResponse.GREY && visitData.get(i).getIsDiarySubmitted() == 1)) {
                    visitDetailsListAdapterListeners.diaryListItemClick(visitData.get(i));
                } else {
                    Toast.makeText(context, "Meeting Feedback Form cannot be filled for this date", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //To differentiate between visit and revisit
        String visitTitle = "VISIT";
        String currentPrmId = visitData.get(i).getPrmId();

        // Order is the sorted order, so a row is REVISIT when any earlier row shares its PRM id.
        // For rows [P1, P2, P1] the labels are VISIT, VISIT, REVISIT. A null id stays VISIT.
        if (currentPrmId != null) {
            for (int j = 0; j < i; j++) {
                if (visitData.get(i).getPrmId().equals(visitData.get(j).getPrmId()))
                    visitTitle = "REVISIT";
            }
        }


        // Report type 8 hides the label. Its text and colour are still set below.
        if (visitData.get(i).getReportType() == 8) {
            validityView.setVisibility(View.GONE);
        } else {
            validityView.setVisibility(View.VISIBLE);
        }


        if (visitTitle.equals("VISIT")) {
            validityView.setText(visitTitle);
            validityView.setTextColor(context.getColor(R.color.flat_green));
        } else {
            validityView.setText(visitTitle);
            validityView.setTextColor(context.getColor(R.color.flat_red));
        }

        // Only the part after the first "T" is shown; "…T10:15:00" displays "10:15:00". A time
        // with no "T" throws ArrayIndexOutOfBoundsException, and a null time throws
        // NullPointerException.
        String checkInTime = visitData.get(i).getCheckinTime().split("T")[1];
        String checkOutTime = visitData.get(i).getCheckoutTime().split("T")[1];

        if (visitData.get(i).getPrmId() != null) {
            prm_idView.setText("" + visitData.get(i).getPrmId());
            prm_idView.setVisibility(View.VISIBLE);
        } else {
            prm_idView.setVisibility(View.GONE);
        }

        if (visitData.get(i).getJcSapPlantCode() != null) {
            // Concatenating with "" turns the plant code into text whatever its type.
            sap_idView.setText("" + visitData.get(i).getJcSapPlantCode());
            sap_idView.setVisibility(View.VISIBLE);
        } else {
            sap_idView.setVisibility(View.GONE);
        }

        if (visitData.get(i).getPrmName() != null) {
            prm_nameView.setText(visitData.get(i).getPrmName());
            prm_nameView.setVisibility(View.VISIBLE);
        } else {
            prm_nameView.setVisibility(View.GONE);
        }

        checkinView.setText(checkInTime);
        checkoutView.setText(checkOutTime);


        return view;
    }


}
