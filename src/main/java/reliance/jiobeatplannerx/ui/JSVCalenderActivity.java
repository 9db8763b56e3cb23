/*
 * Shows a month calendar that marks dates having follow-up visits and lists the visits for a
 * chosen date in a dialog. initUI wires up the calendar and sends engine request 257; when
 * handleEvent gets its answer, it replaces calenderData, and resetDataOnCalender clears every day
 * of the shown month before marking each entry. Tapping a date whose "dd-MM-yyyy" text equals an
 * entry's calendar date sends request 258, and that answer opens showDetails. Choosing a visit
 * there stores it as JSON under "KEY_JSV_CAL" and starts JSVUpdateFormActivity, and a result code
 * of 354 in onActivityResult reloads the calendar data.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FollowUpAdapter2;
import reliance.jiobeatplannerx.beans.network.CalendarDataResponse;
import reliance.jiobeatplannerx.beans.network.CalendarRequest;
import reliance.jiobeatplannerx.beans.network.EmptyRequestD;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.interfaces.CalendarNavigationListener;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.customcalender.CalendarListener;
import reliance.jiobeatplannerx.views.customcalender.CustomCalendarView;

public class JSVCalenderActivity extends BaseActivity {
    CustomCalendarView calendarView;
    Button refresh;
    TextView lastUpdated;
    /**
     * Entries from the last successful 257 answer; the list starts empty, so taps made before
     * loading get the no-follow-up toast, and month changes redraw from this cached list without
     * sending a new request.
     */
    ArrayList<CalendarDataResponse.CalendarVisit> calenderData = new ArrayList<>();
    /**
     * Visits for the tapped date from the last successful 258 answer, passed straight to
     * showDetails.
     */
    ArrayList<VisitReportResponse.VisitReport> calenderDetails = new ArrayList<>();
    TextView close = null;

    private void initUI() {
        lastUpdated = findViewById(R.id.lastUpdate);
        refresh = findViewById(R.id.btnRefresh);
        close = (TextView) findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20f);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calendarView = findViewById(R.id.calendar_view);
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        // Weeks start on Monday, and days from neighbouring months are hidden, so only the current
        // month's days can be tapped or marked.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);


        calendarView.setShowOverflowDate(false);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // The text must match getCalendarDate exactly, so single-digit days and months get
                // a leading zero here; a different pattern would match no entry and always show
                // the toast.
                SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                String dTime = format1.format(date);

                if (calenderData == null)
                    return;
                boolean alreadyExist = false;
                // A linear scan that stops at the first matching entry, so a date listed twice
                // still sends only one 258 request.
                for (int i = 0; i < calenderData.size(); i++) {
                    if (dTime.equals(calenderData.get(i).getCalendarDate())) {
                        CalendarRequest request = new CalendarRequest();
                        request.setCalenderDate(dTime);
                        showProgressDialogue("Fetching details...", false);
                        baseEngObj.addEngineRequest(258,request);
                        alreadyExist = true;
                        break;
                    }
                }
                if(!alreadyExist){
                    Toast.makeText(JSVCalenderActivity.this,"No follow-up scheduled for the day",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onMonthChanged(Date date) {
                // Switching months redraws the marks for the newly shown month from the cached
                // calenderData.
                resetDataOnCalender();
            }
        });


        // Both navigation callbacks are empty; redrawing after a month change happens through
        // onMonthChanged instead.
        calendarView.setNavListener(new CalendarNavigationListener() {
            @Override
            public void onNextClick(int dayNumber, Calendar calender) {
            }

            @Override
            public void onPreviousClick(int dayNumber, Calendar calender) {
            }
        });
        // Draws the current month right away, before the 257 data arrives to mark it.
        calendarView.refreshCalendar(currentCalendar);

        EmptyRequestD emptyRequest = new EmptyRequestD();
        showProgressDialogue("Fetching calender data...", false);
        baseEngObj.addEngineRequest(257, emptyRequest);

        // Refresh sends the same 257 request again, and its answer replaces calenderData.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmptyRequestD emptyRequest = new EmptyRequestD();
                showProgressDialogue("Fetching calender data...", false);
                baseEngObj.addEngineRequest(257, emptyRequest);
            }
        });


    }

    /**
     * Reads the year and zero-based month of the shown calendar, which GregorianCalendar takes as
     * they are, then calls setDataOnDate with an empty string and 1 for each day from 1 to the
     * month's maximum, for example 1 to 30 in a 30-day month.
     */
    private void resetCalenderView() {
        Calendar cal = calendarView.getCurrentCalendar();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendarView.hideHoursIndicatorView();
        for (int i = 0; i < maxDay; i++) {
            Calendar c = new GregorianCalendar(year, month, (i + 1));
            calendarView.setDataOnDate(c.getTime(), "", 1);
        }


    }

    @Override
    public void handleEvent(int event, Object aEventObject) {
        super.handleEvent(event, aEventObject);
        try {
            // A null event object is handled before the cast: the dialog closes and a no-data
            // toast shows.
            if (aEventObject == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            ApiPacket packet = (ApiPacket) aEventObject;
            // Every non-null packet goes through the slow-network and app-version checks before it
            // is dispatched by event id.
            showNetworkSlowMessage(packet.requestTime);
            checkAppUpdatedVersion(this, packet);
            int respId = event;
            switch (respId) {
                case 257:
                    dismissProgressDialogue();
                    ApiPacket packet1 = (ApiPacket) aEventObject;
                    int rc = packet1.respcode;
                    // respBean is read only when respcode is 100, and other codes go to
                    // checkResponse; status 5004 shows "No record found", status 5001 with a
                    // result replaces the list and stamps the time as HH:mm:ss, and anything else
                    // shows data_error2, leaving the existing marks in place.
                    if (rc == 100) {
                        CalendarDataResponse resp = (CalendarDataResponse) packet1.respBean;
                        if (resp.getStatus() == 5004) {
                            CustomToast.showToast(JSVCalenderActivity.this, "No record found");
                        } else if (resp.getStatus() == 5001 && resp.getResult() != null) {
                            calenderData = resp.getResult();
                            DateFormat df = new SimpleDateFormat("HH:mm:ss");
                            Date today = new Date();
                            lastUpdated.setText("Last Updated : " + df.format(today));
                            // Mark the follow-up dates on the calendar
                            resetDataOnCalender();
                        } else {
                            CustomToast.showToast(this, getString(R.string.data_error2));
                        }
                    } else {
                        checkResponse(rc, "", false);
                    }
                    break;
                case 258:

                    dismissProgressDialogue();
                    ApiPacket packet2 = (ApiPacket) aEventObject;
                    int rc2 = packet2.respcode;
                    if (rc2 == 100) {
                        VisitReportResponse resp = (VisitReportResponse) packet2.respBean;
                        // Uses the same status handling as 257, but a 5001 answer opens the visit
                        // list dialog instead of redrawing the calendar.
                        if (resp.getStatus() == 5004) {
                            CustomToast.showToast(JSVCalenderActivity.this, "No record found");
                        } else if (resp.getStatus() == 5001 && resp.getResult() != null) {
                            calenderDetails = resp.getResult();
                            showDetails(calenderDetails);
                        } else {
                            CustomToast.showToast(this, getString(R.string.data_error2));
                        }
                    } else {
                        checkResponse(rc2, "", false);
                    }
                    break;

                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            // Any exception during dispatch still closes the progress dialog, so it is not left on
            // screen.
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity that returns 354, including the form
        // started with request 148, triggers a full reload.
        if (resultCode == 354) {
            EmptyRequestD emptyRequest = new EmptyRequestD();
            showProgressDialogue("Fetching calender data...", false);
            baseEngObj.addEngineRequest(257, emptyRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsvcalender);
        initUI();
    }

    public void resetDataOnCalender() {
        /****to reset view**/
        resetCalenderView();
        // The month is cleared before the null check, so it ends up blank even when there is no
        // data.
        if (calenderData == null)
            return;
        for (int i = 0; i < calenderData.size(); i++) {
            calendarView.setMyFollowUpDataOnDate(calenderData.get(i));
        }
    }

    public void showDetails(ArrayList<VisitReportResponse.VisitReport> follUpData) {
        // The dialog can't be closed by the back key or by touching outside it; only the close
        // icon or choosing a visit dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.jsv_followup_list);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ListView list = (ListView) dialog.findViewById(R.id.list);
        FollowUpAdapter2 followed_adapter = new FollowUpAdapter2(JSVCalenderActivity.this, follUpData, new FollowUpAdapter2.UpdateClickListener() {
            @Override
            public void onUpdateClick(VisitReportResponse.VisitReport followUpData) {
                dialog.dismiss();
                Intent intent = new Intent(JSVCalenderActivity.this, JSVUpdateFormActivity.class);
                // The selected follow-up is handed over as JSON in the preferences
                Gson grr1=new Gson();
                String sObject = grr1.toJson(followUpData);
                SPref.setString("KEY_JSV_CAL", sObject);
                startActivityForResult(intent, 148);
            }
        });
        list.setAdapter(followed_adapter);
        TextView close = (TextView) dialog.findViewById(R.id.close);
        // The typeface is loaded with the application context rather than the activity.
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20f);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
