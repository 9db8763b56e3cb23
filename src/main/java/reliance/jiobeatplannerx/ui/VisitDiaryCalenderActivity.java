/*
 * Shows a month calendar marked with the user's visit days and opens details for a tapped day.
 * Every onResume and every refresh tap sends request 260. handleEvent stores the returned visit
 * days and self-report types, then calls resetDataOnCalender, which blanks every day of the shown
 * month and paints each visit day. Changing month repaints from the same stored list without a new
 * request. showDetails opens a follow-up list dialog whose update action hands the chosen visit to
 * JSVUpdateFormActivity through shared preferences.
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
import reliance.jiobeatplannerx.beans.network.CalendarResponse;
import reliance.jiobeatplannerx.beans.network.DefaultRequest;
import reliance.jiobeatplannerx.beans.network.VisitReportResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.interfaces.CalendarNavigationListener;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.customcalender.CalendarListener;
import reliance.jiobeatplannerx.views.customcalender.CustomCalendarView;

public class VisitDiaryCalenderActivity extends BaseActivity {
    CustomCalendarView calendarView;
    TextView lastUpdated;
    Button refresh;
    TextView close = null;
    /**
     * Visit days from the last successful reply. It becomes null if the reply carries no visit
     * data, which is why both readers check for null.
     */
    ArrayList<CalendarResponse.CalendarData.VisitDay> visitDataArrayList = new ArrayList<>();
    /**
     * Self-report types string from the reply, passed unchanged as the "type" extra to
     * VisitDetailsActivity.
     */
    String types = "";

    ArrayList<String> pobType = new ArrayList<>();

    private void initUI() {
        lastUpdated = findViewById(R.id.lastUpdate);
        refresh = findViewById(R.id.btnRefresh);
        close = findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20.0f);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        calendarView = findViewById(R.id.calendar_view);


        final Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());

        // Week starts on Monday
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);

        // Hide dates from the previous or next month
        calendarView.setShowOverflowDate(false);
        calendarView.setCalendarListener(new CalendarListener() {

            // Formats the tapped date as dd-MM-yyyy and compares it as a plain string against each
            // VisitDay date, so the server dates must use that exact form. The first match opens
            // VisitDetailsActivity with the type, date and visit status. notFound is set true on a
            // match, so the toast appears only when no day matched.
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                String strDate = sdf.format(date);

                boolean notFound = false;

                if (visitDataArrayList == null) {
                    Toast.makeText(VisitDiaryCalenderActivity.this, "No visits completed for the day", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (int i = 0; i < visitDataArrayList.size(); i++) {
                    String dateStr = visitDataArrayList.get(i).getDate();

                    if (strDate.equals(dateStr)) {
                        Intent intent = new Intent(VisitDiaryCalenderActivity.this, VisitDetailsActivity.class);
                        intent.putExtra("type", types);
                        intent.putExtra("date", new SimpleDateFormat("dd-MM-yyyy").format(date));
                        intent.putExtra("status", visitDataArrayList.get(i).getVisitStatus());
                        startActivity(intent);
                        notFound = true;
                        break;
                    }
                }

                if (!notFound)
                    Toast.makeText(VisitDiaryCalenderActivity.this, "No visits completed for the day", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onMonthChanged(Date date) {
                // resetCalenderView reads the month from calendarView.getCurrentCalendar(), so
                // this repaints whichever month is now displayed from the stored list.
                resetDataOnCalender();
            }
        });
        calendarView.setNavListener(new CalendarNavigationListener() {
            @Override
            public void onPreviousClick(int old_month_index, Calendar cal) {

            }

            @Override
            public void onNextClick(int new_month_index, Calendar cal) {

            }
        });
        // Shows the current month on open; visit marks are painted once the reply arrives.
        calendarView.refreshCalendar(currentCalendar);


        // Refresh repeats the request made in onResume, and the reply goes through handleEvent
        // case 260 like the first load.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DefaultRequest engineRequest = new DefaultRequest();
                showProgressDialogue("Fetching calender data...", false);
                baseEngObj.addEngineRequest(260, engineRequest);
            }
        });

    }

    /**
     * Clears every day of the displayed month by setting empty data with value 1 on each date.
     * getActualMaximum gives the real month length, so a 30-day month loops i from 0 to 29 for
     * days 1 to 30, and February gets 28 or 29.
     */
    private void resetCalenderView() {
        Calendar calendarObject = calendarView.getCurrentCalendar();
        final int currentYear = calendarObject.get(Calendar.YEAR);
        final int currentMonth = calendarObject.get(Calendar.MONTH);
        // Get the maximum possible days in the current month
        final int maxDaysInCurrentMonth = calendarObject.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Hide the hours text view from calendar view
        calendarView.hideHoursIndicatorView();

        int maxDay = maxDaysInCurrentMonth; // this is the maximum day number.

        for (int i = 0; i < maxDay; i++) {

            Calendar gcal = new GregorianCalendar(currentYear, currentMonth, i + 1);
            calendarView.setDataOnDate(gcal.getTime(), "", 1);

        }

    }

    /**
     * Handles engine replies, but only code 260 is processed; other codes just dismiss the
     * progress dialogue. A null result shows a toast, and any exception is printed after the
     * dialogue is dismissed.
     */
    @Override
    public void handleEvent(int responseCode, Object result) {

        super.handleEvent(responseCode, result);
        try {
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(VisitDiaryCalenderActivity.this, getString(R.string.no_data_found));
            } else {
                showNetworkSlowMessage(((ApiPacket) result).requestTime);
                checkAppUpdatedVersion(this, (ApiPacket) result);
                switch (responseCode) {


                    case 260:
                        dismissProgressDialogue();
                        ((ApiPacket) result).respcode = 100;
                        CalendarResponse res = (CalendarResponse) ((ApiPacket) result).respBean;
                        // Only status 5001 with a result updates the stored data, the "Last
                        // Updated" label (device clock time as HH:mm:ss) and the calendar. Any
                        // other reply shows data_error2 and keeps the previous data.
                        if (res != null && res.getStatus() == 5001) {
                            if (res.getResult() != null) {

                                visitDataArrayList = res.getResult().getVisitData();
                                DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                Date c = new Date();
                                String formattedDate = sdf.format(c);
                                lastUpdated.setText("Last Updated : " + formattedDate);

                                types = res.getResult().getSelfReportTypes();
                                resetDataOnCalender();
                            } else {
                                CustomToast.showToast(VisitDiaryCalenderActivity.this, getString(R.string.data_error2));
                            }
                        } else {
                            CustomToast.showToast(VisitDiaryCalenderActivity.this, getString(R.string.data_error2));
                        }
                        break;

                    default:
                        dismissProgressDialogue();
                        break;
                }


            }
        } catch (Exception ex) {
            dismissProgressDialogue();
            ex.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_diary_calender);
        initUI();
    }

    /**
     * Loads fresh data every time the screen comes to the front, including on return from
     * VisitDetailsActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DefaultRequest engineRequest = new DefaultRequest();
        showProgressDialogue("Fetching calender data...", false);
        baseEngObj.addEngineRequest(260, engineRequest);

    }


    /**
     * Called after each successful load and each month change. The blank pass comes first so days
     * that no longer have visits are cleared before the current list is painted.
     */
    public void resetDataOnCalender() {
        resetCalenderView();

        if (visitDataArrayList == null)
            return;

        for (int i = 0; i < visitDataArrayList.size(); i++) {
            CalendarResponse.CalendarData.VisitDay day = visitDataArrayList.get(i);
            calendarView.setDiaryVisitDataOnDate(day);
        }
    }


    /**
     * Opens a dialog listing the given visit reports that cannot be cancelled by touch or back; it
     * closes only through its close icon or an update tap.
     */
    public void showDetails(ArrayList<VisitReportResponse.VisitReport> list) {
        final Dialog dialog = new Dialog(VisitDiaryCalenderActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.jsv_followup_list);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        ListView lv = dialog.findViewById(R.id.list);

        FollowUpAdapter2 adapter = new FollowUpAdapter2(this, list, new FollowUpAdapter2.UpdateClickListener() {
            // The chosen visit is serialized with Gson into shared preferences under KEY_JSV_CAL
            // rather than put in the intent. The form is started with request code 148, and
            // onActivityResult here only defers to the superclass.
            @Override
            public void onUpdateClick(VisitReportResponse.VisitReport visit) {
                dialog.dismiss();
                Intent intent = new Intent(VisitDiaryCalenderActivity.this, JSVUpdateFormActivity.class);
                String json = new Gson().toJson(visit);
                SPref.setString("KEY_JSV_CAL", json);
                startActivityForResult(intent, 148);
            }
        });
        lv.setAdapter(adapter);

        TextView close = dialog.findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(JioBeatPlanner.getContext()));
        close.setText(R.string.icon_close);
        close.setTextSize(20.0f);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
