/*
 * Shows days that have pending attendance approval entries on a month calendar, lets the user open
 * one day as a list, select entries and approve or reject them in one batch. fetchAttendanceData
 * queues engine request 120. Its result comes back through the local broadcast receiver into
 * handleEvent, which rebuilds mAttendaceDataItem, repaints the month and may reopen a day. Approve
 * and reject send request 122, whose success path stores the pending flag and fetches request 120
 * again. The fields mAttendaceDataItem, mSelectedAttDataItem, resetDate, isDatesReset and
 * wasAllSelected carry state between these steps. showCalender exists only after
 * onCreateOptionsMenu has run, and many paths call setVisible on it.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.AttendanceApprovalAdapter;
import reliance.jiobeatplannerx.beans.ApprovalEntry;
import reliance.jiobeatplannerx.beans.AttendanceDay;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.ApprovalRequest;
import reliance.jiobeatplannerx.beans.network.DataItemsRequest;
import reliance.jiobeatplannerx.beans.network.ItemListResponse5;
import reliance.jiobeatplannerx.beans.network.PendingFlagsResponse;
import reliance.jiobeatplannerx.beans.network.PingRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.interfaces.CalendarNavigationListener;
import reliance.jiobeatplannerx.ui.AttendanceApprovalDetailActivityOld;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.ui.SplashActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.NavigationHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.customcalender.CalendarListener;
import reliance.jiobeatplannerx.views.customcalender.CustomCalendarView;

public class AttendanceApprovalFragment extends Fragment {
    /**
     * Tag written with the error logs of the approve and reject handlers.
     */
    private final String TAG = AttendanceApprovalFragment.class.getSimpleName();
    /**
     * Select-all box in the footer. onCheckBoxClick keeps it checked only while every entry of the
     * shown day is selected. The confirm handlers read it to decide whether the whole day was
     * handled.
     */
    CheckBox mSelectAllCB;
    Button mButtonApprove, mButtonReject;
    LinearLayout footer;
    /**
     * Set in onCreateView before the first fetch. fetchAttendanceData and both confirm handlers
     * queue requests through it.
     */
    private EngineController engineObj = null;
    private ListView lView;
    /**
     * Every day from the last successful request-120 response, or null before one arrives. Several
     * methods sort it in place with Collections.sort, so index 0 is the earliest day and the last
     * index the latest when the navigation arrows are set.
     */
    ArrayList<AttendanceDay> mAttendaceDataItem = null;
    /**
     * Day whose entries the list shows. The approve and reject handlers build their batch from it,
     * and the next request-120 response looks it up again by its date string.
     */
    private AttendanceDay mSelectedAttDataItem = null;
    Button btnRefresh;
    TextView lastUpdate;
    private LinearLayout attendanceListLL;

    /**
     * Requests the attendance approval data from the engine
     */
    private void fetchAttendanceData(boolean showProgress) {
        // A fetch needs both the login bean and its result. If either is missing the method
        // returns without queuing anything or showing progress.
        if (engineObj.respLoginBean != null) {
            if (engineObj.respLoginBean.getResult() != null) {
                PingRequest pingRequest = new PingRequest();

                // Request type 120 is answered in case 120 of handleEvent. The returned id links
                // the progress dialog to this request.
                final int reqId = engineObj.addEngineRequest(120, pingRequest);
                // The request-122 success path passes false. Its own progress dialog is then still
                // showing, and case 120 dismisses it when the refreshed data arrives.
                if (showProgress)
                    ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.loading), false);
            }
        }
    }

    CustomCalendarView calendarView;
    AttendanceApprovalAdapter approvalListAdapter;
    private SearchView mSearchView;
    /**
     * Date string of the day to reopen or redraw after a refresh. The confirm handlers set it (the
     * batch's date when select-all was checked, otherwise empty), onActivityResult sets it from
     * the detail screen, and case 120 sets it when the old selection is found again.
     */
    String resetDate;
    /**
     * Set by onActivityResult and by request-122 success. Case 120 reads it once to add a
     * temporary entry for resetDate, then clears it.
     */
    boolean isDatesReset = false;
    /**
     * Set when a whole day was approved or rejected with select-all. Request-122 success then
     * resets the calendar's month index and clears the flag.
     */
    boolean wasAllSelected = false;


    /**
     * Created in onCreateView. It is registered in onCreateView, onStart and onActivityResult, and
     * removed in onStop and onDestroyView.
     */
    BroadcastReceiver receiver;

    /**
     * The one listener handed to every adapter that setDataInListView builds.
     */
    AttendanceApprovalAdapter.ApprovalClickListener mItemClickListeners = new AttendanceApprovalAdapter.ApprovalClickListener() {

        @Override
        public void onCheckBoxClick(ApprovalEntry entry) {

            // Stays true only if no entry is left unselected after the loop. For an empty day it
            // stays true, so select-all ends up checked.
            boolean enable = true;
            // A day is selected before any list is shown, so this listener only fires once
            // mSelectedAttDataItem has been set.
            ArrayList<ApprovalEntry> list = mSelectedAttDataItem.getAttAppReqItems();


            for (ApprovalEntry item : list) {
                // Matches the clicked entry by ApprovalEntry.equals and copies its new flag into
                // the day's list. The approve and reject batches are built from that list.
                if (item.equals(entry))
                    item.setSelected(entry.isSelected());

                // Checked for every entry, the clicked one included after its update. For example,
                // with 3 entries of which 2 are selected, the box is unchecked; selecting the
                // third checks it.
                if (!item.isSelected())
                    enable = false;
            }

            if (!enable)
                mSelectAllCB.setChecked(false);
            else
                mSelectAllCB.setChecked(true);

            // Redraws the rows so the checkboxes match the updated flags.
            approvalListAdapter.notifyDataSetChanged();

        }

        @Override
        public void onUserDetailClick(ApprovalEntry entry) {
            // The detail screen receives the entry and the navigation item. Request code 1 is the
            // one onActivityResult reacts to.
            Intent intent = new Intent(getActivity(), AttendanceApprovalDetailActivityOld.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ATTENDANCE_APP_OBJECT", entry);
            bundle.putSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE), navigationItem);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        }
    };


    /**
     * Shows the given entries in the list, clearing their selection first when asked to
     *
     * @param items entries to show
     * @param reset whether the selection of each entry is cleared
     */
    private void setDataInListView(ArrayList<ApprovalEntry> items, boolean reset) {

        // With reset set, every flag is cleared before the adapter is built, so a newly opened day
        // starts with nothing selected. Select-all passes false to keep the flags it has just set.
        if (reset) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);

            }
        }
        // A new adapter is built on every call. The search callbacks below filter whichever
        // adapter is current.
        approvalListAdapter = new AttendanceApprovalAdapter(getActivity(), items, mItemClickListeners);
        lView.setAdapter(approvalListAdapter);
    }

    /**
     * Taken from the fragment arguments and may be null. Its info text can name a day to open, or
     * ask for the first day. Case 120 clears it after handling one successful response, so later
     * refreshes do not reopen that day.
     */
    NotificationData notificationItem;
    /**
     * Badge drawable of the notification menu item. It is set in onPrepareOptionsMenu and stays
     * null until then. The receiver and case 229 update its count.
     */
    LayerDrawable icon = null;
    /**
     * Loaded in onCreateView before initUI so the footer controls get the bold face.
     */
    Typeface cnnSansBold = null;

    /**
     * Read from the arguments. isHome chooses the back behaviour, and the feature id filters
     * incoming notifications.
     */
    NavigationMenu.NavigationItem navigationItem;

    public void initUI(View v) {

        // The navigation listener moves between months in expanded view, or between days with data
        // in shrink view.
        calendarView = v.findViewById(R.id.calendar_view);
        calendarView.setNavListener(calenderNavigationClickListener);
        attendanceListLL = v.findViewById(R.id.attendance_list_ll);
        lView = v.findViewById(R.id.attList);
        // The list and the footer stay hidden until a day is opened.
        attendanceListLL.setVisibility(View.GONE);
        btnRefresh = v.findViewById(R.id.btnRefresh);
        lastUpdate = v.findViewById(R.id.lastUpdate);

        mSearchView = v.findViewById(R.id.sv_employee_search);

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // Filters on submit and on every keystroke. The null checks are needed because no adapter
        // exists until a day has been shown.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (approvalListAdapter != null) {
                    approvalListAdapter.filterList(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (approvalListAdapter != null) {
                    approvalListAdapter.filterList(newText);
                }
                return true;
            }
        });

        //footer
        footer =  v.findViewById(R.id.attfoot);
        // Footer with select-all, approve and reject. It is visible only while a single day is
        // shown.
        footer.setVisibility(View.GONE);

        mButtonApprove = v.findViewById(R.id.btnapprove);
        mButtonApprove.setTypeface(cnnSansBold);
        mButtonApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getString and the dialogs need an attached fragment, so a click after
                    // detaching is only logged.
                    if (!isAdded()) {
                        FileLogger.error(TAG, "Fragment is not attached to the activity", true);

                        return;
                    }

                    // mSelectedAttDataItem is null until a day is shown. Any exception in this
                    // handler is logged by the catch below, and nothing is sent.
                    ArrayList<ApprovalEntry> mAppReqItems = mSelectedAttDataItem.getAttAppReqItems();
                    final ArrayList<ApprovalRequest> items = new ArrayList<>();
                    boolean isSelected = false;

                    // Each selected entry becomes one request with the day's date and status 2.
                    // For example, 4 entries with 2 selected send 2 requests.
                    for (ApprovalEntry entry : mAppReqItems) {
                        if (entry.isSelected()) {
                            isSelected = true;
                            items.add(new ApprovalRequest(entry.getEmpId(), mSelectedAttDataItem.getDate(), 2));
                        }
                    }
                    // The activity is captured at click time. The confirm handler sends only if it
                    // was non-null.
                    final Activity activity = getActivity();

                    // confirmAlert hands the dialog to each button as its view tag. Both handlers
                    // dismiss it through that tag.
                    if (isSelected)
                        AppUtil.confirmAlert(getActivity(), getString(R.string.approval_request), getString(R.string.approval_request_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activity != null && (view.getTag() != null && view.getTag() instanceof Dialog)) {
                                    DataItemsRequest dataItemsRequest = new DataItemsRequest();
                                    dataItemsRequest.setData(items);

                                    // A checked select-all means the whole day was handled. Its
                                    // date is kept so the refresh can redraw that day after it
                                    // drops out of the response, and wasAllSelected asks request
                                    // 122 to reset the month index.
                                    if (mSelectAllCB.isChecked()) {
                                        resetDate = items.get(0).getDate();
                                        wasAllSelected = true;
                                    } else {
                                        resetDate = "";
                                    }

                                    // Approve and reject share request type 122. Only the status
                                    // inside each ApprovalRequest tells them apart.
                                    int newReqId = engineObj.addEngineRequest(122, dataItemsRequest);
                                    ((MainActivity2) getActivity()).checkResponse(newReqId, getString(R.string.loading), false);
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, false);
                    else
                        CustomToast.showCustomErrorToast(getActivity(), "Kindly select at least one item for approval", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error(TAG, "Approve EXCEPTION is : " + e, true);
                    return;
                }
            }
        });

        mButtonReject = v.findViewById(R.id.btnreject);
        mButtonReject.setTypeface(cnnSansBold);
        mButtonReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Same flow as approve, without the isAdded and activity checks.
                    ArrayList<ApprovalEntry> mAppReqItems = mSelectedAttDataItem.getAttAppReqItems();
                    final ArrayList<ApprovalRequest> items = new ArrayList<>();

                    boolean isSelected = false;

                    for (ApprovalEntry entry : mAppReqItems) {
                        if (entry.isSelected()) {
                            isSelected = true;
                            // Status 3 marks a rejection. Case 122 reads it back to choose the
                            // success toast.
                            items.add(new ApprovalRequest(entry.getEmpId(), mSelectedAttDataItem.getDate(), 3));
                        }
                    }

                    if (isSelected)
                        AppUtil.confirmAlert(getActivity(), getString(R.string.att_rejection_request), getString(R.string.att_rejection_request_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    DataItemsRequest dataItemsRequest = new DataItemsRequest();
                                    dataItemsRequest.setData(items);

                                    // Same resetDate and wasAllSelected rule as in the approve
                                    // confirm handler.
                                    if (mSelectAllCB.isChecked()) {
                                        resetDate = items.get(0).getDate();
                                        wasAllSelected = true;
                                    } else {
                                        resetDate = "";
                                    }

                                    int newReqId = engineObj.addEngineRequest(122, dataItemsRequest);
                                    ((MainActivity2) getActivity()).checkResponse(newReqId, getString(R.string.loading), false);
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, false);
                    else
                        CustomToast.showCustomErrorToast(getActivity(), "Kindly select at least one item for rejection", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error(TAG, "Reject EXCEPTION is : " + e, true);
                    return;
                }
            }
        });
        mSelectAllCB = v.findViewById(R.id.selallcbox);
        mSelectAllCB.setTypeface(cnnSansBold);
        mSelectAllCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isSelected = ((CheckBox) v).isChecked();
                // Select-all acts only while a single day is shown. In expanded view the click
                // only toggles the box.
                if (calendarView.getCurrentViewType() == CustomCalendarView.SHRINKVIEW) {
                    if (mSelectedAttDataItem == null) return;

                    for (ApprovalEntry entry : mSelectedAttDataItem.getAttAppReqItems()) {
                        if (isSelected)
                            entry.setSelected(true);
                        else
                            entry.setSelected(false);
                    }

                    // false keeps the flags just set. The new adapter then draws every row with
                    // the box's state.
                    setDataInListView(mSelectedAttDataItem.getAttAppReqItems(), false);

                }
            }
        });

        Calendar cal = Calendar.getInstance(Locale.getDefault());         // gets the instance of the calendar

        // Weeks in the grid start on Monday.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);

        // Cells of the neighbouring months are not drawn.
        calendarView.setShowOverflowDate(false);

        calendarView.setCalendarListener(new CalendarListener() {

            @Override
            public void onDateSelected(Date date) {

                // Tapping a day without data only shows a toast.
                boolean isDatePresent = isDatePresentInList(date);
                if (isDatePresent) {
                    // After sorting, index 0 holds the earliest day and the last index the latest.
                    // yyyyMMdd strings compare calendar days and ignore the time. Tapping the
                    // earliest day hides the previous arrow, and tapping the latest hides the next
                    // arrow.
                    Collections.sort(mAttendaceDataItem);
                    DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    Date lowest = mAttendaceDataItem.get(0).getDateObject();
                    Date highest = mAttendaceDataItem.get(mAttendaceDataItem.size() - 1)
                            .getDateObject();

                    if (formatter.format(date).equals(formatter.format(lowest)))
                        calendarView.setPreviousVisibility(false);
                    else
                        calendarView.setPreviousVisibility(true);

                    if (formatter.format(date).equals(formatter.format(highest)))
                        calendarView.setNextVisibility(false);
                    else
                        calendarView.setNextVisibility(true);

                    // Switches to the single-day view first. Select-all is cleared because
                    // showListForDate clears every entry's selection.
                    calendarView.showShrinkViewOnDate(date);

                    mSelectAllCB.setChecked(false);
                    showListForDate(date);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMonthChanged(Date date) {
                SimpleDateFormat df = new SimpleDateFormat("MM-yyyy");

            }
        });
        // Draws the month of the current date.
        calendarView.refreshCalendar(cal);

        // On this first call no data has arrived yet, so this only clears the month's cells.
        resetDataOnCalender();

    }

    /**
     * Returns true if any entry falls on the same calendar day as date. Entries without a date
     * object are skipped, and a null list gives false.
     */
    public boolean isDatePresentInList(Date date) {
        boolean isDatePresent = false;
        if (mAttendaceDataItem == null)
            return isDatePresent;

        // yyyyMMdd strings make two dates equal when they share year, month and day, whatever
        // their times.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < mAttendaceDataItem.size(); i++) {
            if (mAttendaceDataItem.get(i).getDateObject() != null && formatter.format(date).equals(formatter.format(mAttendaceDataItem.get(i).getDateObject()))) {

                isDatePresent = true;
                break;
            }
        }

        return isDatePresent;
    }

    /**
     * Compares the month and the year. Date.getMonth and Calendar.MONTH are both zero-based.
     */
    private ArrayList<AttendanceDay> getAttendanceListForSelectedMonth(Calendar selectedCalendar) {
        // An empty list is returned when no data is loaded, so callers can loop over it without a
        // null check.
        ArrayList<AttendanceDay> selectedMonthList = new ArrayList<>();

        if (mAttendaceDataItem == null)
            return selectedMonthList;

        try {
            for (AttendanceDay item : mAttendaceDataItem) {
                // getYear counts from 1900, hence the added 1900. For example, an entry in June
                // has getMonth() 5 and matches Calendar.MONTH 5 of the selected calendar.
                if (item.getDateObject() != null && item.getDateObject().getMonth() == selectedCalendar.get(Calendar.MONTH)
                        && item.getDateObject().getYear() + 1900 == selectedCalendar.get(Calendar.YEAR)) {
                    selectedMonthList.add(item);
                }
            }

        } catch (Exception e) {
            // On an exception the days collected so far are still returned.
            e.printStackTrace();
            FileLogger.error(AttendanceApprovalFragment.class.getSimpleName(), "getAttendanceListForSelectedMonth() Exception is :" + e, true);
        }

        return selectedMonthList;
    }


    /**
     * Returns the first day whose calendar date equals selectedDay, or null when none matches. It
     * needs a loaded list.
     */
    private AttendanceDay getSelectedItemForDate(Date selectedDay) {
        AttendanceDay selectedItem = null;

        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < mAttendaceDataItem.size(); i++) {
            if (formatter.format(selectedDay).equals(formatter.format(mAttendaceDataItem.get(i).getDateObject()))) {

                selectedItem = mAttendaceDataItem.get(i);
                break;
            }
        }

        return selectedItem;
    }

    private void resetCalenderView() {
        // The day cells are cleared for the month the calendar currently shows.
        Calendar calendar = calendarView.getCurrentCalendar();
        int month = calendar.get(Calendar.MONTH);

        int year = calendar.get(Calendar.YEAR);

        // Number of days in that month. For example, a 30-day month gives i from 0 to 29 and
        // builds the dates 1 to 30.
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maxDays; i++) {
            Calendar calender = new GregorianCalendar(year, month, i + 1);
            // Empty text clears the cell's count. The third argument is the same one every
            // setDataOnDate call in this class passes.
            calendarView.setDataOnDate(calender.getTime(), "", 2);
        }
    }

    /**
     * In expanded view, previous and next change month and only repaint the counts. In shrink view
     * they jump to the nearest earlier or later day that has data.
     */
    CalendarNavigationListener calenderNavigationClickListener = new CalendarNavigationListener() {

        @Override
        public void onPreviousClick(int vType, Calendar cal) {
            // Before any data has arrived, navigation only clears the cells.
            if (mAttendaceDataItem == null) {
                resetCalenderView();
            } else {

                if (vType == CustomCalendarView.EXPANDEDVIEW) {
                    mSelectAllCB.setChecked(false);
                    resetDataOnCalender();
                } else {
                    Date date = null;
                    // Tries cal's day, then steps back one day per failed try. daysBack runs from
                    // 30 down to 0, so there are at most 31 tries before the no-more-data toast.
                    int daysBack = 30;

                    while (daysBack >= 0) {
                        date = getPreviousDateData(cal.getTime());

                        if (date == null) {
                            cal.add(Calendar.DAY_OF_MONTH, -1);
                            daysBack--;
                        } else
                            break;
                    }

                    if (date == null) {
                        CustomToast.showCustomErrorToast(getActivity(), getString(R.string.no_more_data_available), false);
                    } else {

                        // getPreviousDateData has sorted the list, so these exact Date comparisons
                        // against the first and last entries decide whether each arrow can still
                        // move.
                        if (date.equals(mAttendaceDataItem.get(0).getDateObject())) {
                            calendarView.setPreviousVisibility(false);
                        } else {
                            calendarView.setPreviousVisibility(true);
                        }

                        if (date.equals(mAttendaceDataItem
                                .get(mAttendaceDataItem.size() - 1).getDateObject())) {
                            calendarView.setNextVisibility(false);
                        } else {
                            calendarView.setNextVisibility(true);
                        }

                        mSelectAllCB.setChecked(false);
                        showListForDate(date);
                        // Moves the shrink view's title to the day that was opened.
                        calendarView.setDaysTitle(CustomCalendarView.toCalendar(date));
                    }
                }
            }
        }

        @Override
        public void onNextClick(int vType, Calendar cal) {

            if (mAttendaceDataItem == null) {
                resetCalenderView();
            } else {
                // Cleared in both branches, because either one replaces the shown day or month.
                mSelectAllCB.setChecked(false);
                if (vType == CustomCalendarView.EXPANDEDVIEW) {
                    mSelectAllCB.setChecked(false);
                    resetDataOnCalender();
                } else {
                    Date date = null;
                    // The loop runs while daysForward > 0, so the forward search makes at most 30
                    // tries, one fewer than the backward search.
                    int daysForward = 30;

                    while (daysForward > 0) {
                        date = getNextDateData(cal.getTime());

                        if (date == null) {
                            cal.add(Calendar.DAY_OF_MONTH, 1);
                            daysForward--;
                        } else
                            break;
                    }

                    if (date == null) {
                        CustomToast.showCustomErrorToast(getActivity(), getString(R.string.no_more_data_available), false);
                    } else {

                        // Same arrow rule as in onPreviousClick, using the order that
                        // getNextDateData's sort left.
                        if (date.equals(mAttendaceDataItem.get(0).getDateObject())) {
                            calendarView.setPreviousVisibility(false);
                        } else {
                            calendarView.setPreviousVisibility(true);
                        }

                        if (date.equals(mAttendaceDataItem
                                .get(mAttendaceDataItem.size() - 1).getDateObject())) {
                            calendarView.setNextVisibility(false);
                        } else {
                            calendarView.setNextVisibility(true);
                        }
                        mSelectAllCB.setChecked(false);
                        showListForDate(date);
                        calendarView.setDaysTitle(CustomCalendarView.toCalendar(date));
                    }
                }
            }
        }
    };

    /**
     * Sorts the list and scans it from the earliest day. It returns the first day after
     * currentDate or on the same calendar day, or null when none exists. For example, with days 3,
     * 7 and 10, any time on day 7 returns day 7 and day 8 returns day 10.
     */
    public Date getNextDateData(Date currentDate) {
        Date date = null;

        if (mAttendaceDataItem == null)
            return date;

        Collections.sort(mAttendaceDataItem);

        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < mAttendaceDataItem.size(); i++) {
            Date shiftDate = mAttendaceDataItem.get(i).getDateObject();
            if (shiftDate != null) {
                // The string test matters for a day stored at an earlier time than currentDate,
                // which after() alone would skip.
                if (shiftDate.after(currentDate)
                        || formatter.format(shiftDate).equals(
                        formatter.format(currentDate))) {
                    date = shiftDate;
                    break;
                }
            }
        }
        return date;
    }

    /**
     * Mirror of getNextDateData, scanning from the latest day. With days 3, 7 and 10, day 9
     * returns day 7 and day 2 returns null.
     */
    public Date getPreviousDateData(Date currentDate) {
        Date date = null;
        if (mAttendaceDataItem == null)
            return date;

        Collections.sort(mAttendaceDataItem);

        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        for (int i = mAttendaceDataItem.size() - 1; i >= 0; i--) {
            Date shiftDate = mAttendaceDataItem.get(i).getDateObject();
            if (shiftDate != null) {
                if (shiftDate.before(currentDate)
                        || formatter.format(shiftDate).equals(
                        formatter.format(currentDate))) {
                    date = shiftDate;
                    break;
                }
            }
        }
        return date;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen started with request code 1 are handled.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                try {
                    // onStop unregistered the receiver while the detail screen was in front.
                    // Registering here restores event delivery before the refresh below sends
                    // request 120. Any earlier registration is removed first, so events arrive once.
                    filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
                    filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
                    filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
                    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The month index is reset before a possible refresh. Case 120 sets it again when
                // it jumps to resetDate.
                calendarView.resetCurrentMonthIndex();

                // A refresh runs only when the detail screen reports changed data. The returned
                // date and isDatesReset make case 120 redraw that day even if it is missing from
                // the new response.
                boolean isAttendanceUpdated = data.getBooleanExtra("KEY_ATTENDANCE_DATA", false);

                if (isAttendanceUpdated) {
                    resetDate = data.getStringExtra("KEY_APPROVE_REJECTED_DATE");
                    isDatesReset = true;
                    fetchAttendanceData(true);
                }

            }

        }

    }


    /**
     * Shared by every registration of the receiver. onCreateView fills it and onActivityResult
     * adds the same actions again.
     */
    IntentFilter filters = new IntentFilter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View today = inflater.inflate(R.layout.fragment_attendance, container, false);

        // The arguments must hold a navigation item. The notification item may be absent, which
        // leaves notificationItem null.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        notificationItem = (NotificationData) getArguments().getSerializable(getString(R.string.NOTIFICATION_ITEM_BUNDLE));

        // Assigned before the first fetch, which reads its login bean.
        engineObj = EngineController.getInstance();
        // Loaded before initUI, which applies it to the footer controls.
        cnnSansBold = AppUtil.getOpenSansBoldTypeface(getActivity());

        //initialize all views

        initUI(today);

        // First load, with progress shown.
        fetchAttendanceData(true);

        // Makes the host call onCreateOptionsMenu, which is where showCalender is assigned.
        setHasOptionsMenu(true);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Back first collapses a single-day view into the month. Otherwise it uses the
                    // host's double-back on the home item and goes home elsewhere.
                    if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                        if (getViewType() == CustomCalendarView.SHRINKVIEW) {
                            setViewType(CustomCalendarView.EXPANDEDVIEW);
                        } else if (navigationItem.isHome())
                            ((MainActivity2) getActivity()).handleDoubleBack();
                        else ((MainActivity2) getActivity()).goHome();

                    } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                        // A notification updates the badge and the banner, then refreshes only
                        // when it belongs to this screen's feature.
                        NotificationData item = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");

                        AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));


                        NotificationData notificationItem = EngineController.getInstance().dbObj.getLastNotificationMessage();
                        if (notificationItem != null) {
                            String message = notificationItem.getMessage();
                            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(message);
                            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                            getActivity().findViewById(R.id.tv_gcm_messages).setVisibility(View.GONE);
                        }

                        // Notifications for another feature stop here, after the badge and the
                        // banner are updated.
                        if (navigationItem.getFeatureId() != item.getFeatureId())
                            return;

                        fetchAttendanceData(true);

                    } else {
                        // Normal event handling
                        int eventType = intent.getIntExtra("EventType", -1);
                        // This branch handles the remaining registered action. A missing EventType
                        // gives -1, which matches no case in handleEvent.
                        ApiPacket msg = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                        handleEvent(eventType, msg);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by this handler, handleEvent included, are printed and go
                    // no further.
                    e.printStackTrace();
                }
            }
        };

        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // The receiver is registered here, in onStart and in onActivityResult, and removed in
        // onStop and onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);

        // The banner shows the last stored notification message, or is hidden when there is none.
        final NotificationData notificationItem = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (notificationItem != null) {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(notificationItem.getMessage());
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
        }

        // Manual refresh with progress shown.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchAttendanceData(true);
            }
        });

        return today;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the receiver stops events reaching a fragment whose views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Third menu item, assigned in onCreateOptionsMenu. It is visible only while a single day is
     * shown.
     */
    MenuItem showCalender;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are taken by position in menu_attendance. Item 0 is hidden, and items 1 to 3 get
        // glyph icons drawn from a font.
        inflater.inflate(R.menu.menu_attendance, menu);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_count_drawable));
        menu.getItem(0).setVisible(false);

        Drawable icon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.flag);
        ((TextDrawable) icon).setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        ((TextDrawable) icon).setSizeDP(getActivity(), 40);
        menu.getItem(1).setIcon(icon);
        menu.getItem(1).setVisible(true);

        icon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.calender);
        ((TextDrawable) icon).setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        ((TextDrawable) icon).setSizeDP(getActivity(), 40);
        menu.getItem(2).setIcon(icon);
        showCalender = menu.getItem(2);

        // The item starts visible only when the calendar is not in expanded view.
        if (calendarView.getCurrentViewType() == CustomCalendarView.EXPANDEDVIEW) {
            showCalender.setVisible(false);
        } else {
            showCalender.setVisible(true);
        }

        icon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.icon_info);
        ((TextDrawable) icon).setColor(getActivity().getResources().getColor(R.color.AppBarIcon));
        ((TextDrawable) icon).setSizeDP(getActivity(), 38);
        menu.getItem(3).setIcon(icon);


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_menu returns true. The other cases break and return false.
        switch (item.getItemId()) {
            // Toggles between the month view and the single-day view, showing the list and footer
            // with the latter.
            case R.id.action_menu: {
                if (calendarView.getCurrentViewType() == CustomCalendarView.EXPANDEDVIEW) {
                    calendarView.setCurrentViewType(CustomCalendarView.SHRINKVIEW);
                    attendanceListLL.setVisibility(View.VISIBLE);
                    footer.setVisibility(View.VISIBLE);
                    showCalender.setVisible(true);
                } else {
                    calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                    attendanceListLL.setVisibility(View.GONE);
                    footer.setVisibility(View.GONE);
                    showCalender.setVisible(false);
                    // Going back to the month repaints its counts.
                    resetDataOnCalender();
                }
                return true; }
            case R.id.action_legend:
                AppUtil.attendanceLegendsAlertDialog(getActivity(),1);
                break;

            case R.id.action_notification:
                // Opens the notification feature.
                NavigationHelper.obj.initFeature1(getActivity(), NavigationHelper.NOTIFICATION, null, "");
                break;

            case R.id.action_info:
                Intent intent = new Intent(getActivity(), JBPTourActivity.class);
                intent.putExtra("TOURTYPE", JBPTourActivity.ATTENDANCEAPPROVAL);
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The cast needs the notification item's icon to be a LayerDrawable. It is kept in icon so
        // the badge can be updated later.
        MenuItem reportMenuItem = menu.findItem(R.id.action_notification);

        icon = (LayerDrawable) reportMenuItem.getIcon();

        AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));

    }

    /**
     * Handles engine results: 120 loads the days, 122 is the approve or reject result, and 229
     * refreshes the notification badge and banner. Any other type only gets the slow-network and
     * version checks.
     */
    public void handleEvent(int eventType, Object message) {

        // A missing packet ends the wait, shows a toast and skips every case.
        if (message == null) {
            ((MainActivity2) getActivity()).dismissProgressDialogue();
            CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
            return;
        }

        final ApiPacket msg = (ApiPacket) message;
        ((MainActivity2) getActivity()).showNetworkSlowMessage(msg.requestTime);
        ((MainActivity2) getActivity()).checkAppUpdatedVersion(getActivity(), msg);

        // Both checks above run for every packet before the switch.
        switch (eventType) {
            case 120:

                ((MainActivity2) getActivity()).dismissProgressDialogue();

                // respcode 100 means a response arrived. The status inside the response bean then
                // picks the branch.
                if (msg.respcode == 100) {
                    final ItemListResponse5 resp = (ItemListResponse5) msg.respBean;
                    // The last-updated label changes on every arrival, whatever the response bean
                    // holds.
                    long date = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");
                    String dateString = sdf.format(date);
                    lastUpdate.setText("Last updated : " + dateString);

                    if (resp != null && resp.getStatus() == 5001) {

                        ArrayList<AttendanceDay> result = resp.getResult();
                        boolean useNextDate = false;
                        boolean isDateSelected = false;
                        // Each day's date string is parsed into a Date, and its entries share that
                        // same object.
                        for (int i = 0; i < result.size(); i++) {
                            AttendanceDay temp = result.get(i);
                            temp.setDateObject(DateTimeHelper.getTimeFromString(temp.getDate()));

                            for (int j = 0; j < temp.getAttAppReqItems().size(); j++) {

                                temp.getAttAppReqItems().get(j).setDateObject(temp.getDateObject());

                            }

                            // The opening notification's info can name a day as the text after its
                            // first colon, or be "Cumulative" (any case).
                            if (notificationItem != null && !TextUtils.isEmpty(notificationItem.getInfo())) {

                                try {
                                    String dateForLastSevenDays = notificationItem.getInfo();
                                    String date1 = "";

                                    if (dateForLastSevenDays.contains("date")) {
                                        int charPos = dateForLastSevenDays.indexOf(':');
                                        date1 = dateForLastSevenDays.substring(charPos + 1, dateForLastSevenDays.length()).trim();

                                    }

                                    if (dateForLastSevenDays.equalsIgnoreCase("Cumulative")) {
                                        useNextDate = true;
                                    }

                                    // A day whose date matches the notification becomes the
                                    // selection. A later match in the loop overwrites an earlier
                                    // one.
                                    boolean areDatesEqual = DateTimeHelper.compareDates(date1, temp.getDate());

                                    if (areDatesEqual) {
                                        mSelectedAttDataItem = temp;
                                        isDateSelected = true;
                                    }

                                } catch (Exception e) {
                                    FileLogger.error("AttendanceApproval", "Exception :" + e, true);

                                }
                            }
                        }

                        // "Cumulative" opens the first day in the response order, replacing any
                        // date match.
                        if (useNextDate && result.size() > 0) {
                            mSelectedAttDataItem = result.get(0);
                            isDateSelected = true;
                        }

                        // A copy is stored, so the temporary entry added and removed below never
                        // touches the response's own list.
                        mAttendaceDataItem = new ArrayList<>(result);

                        // In month view with no day chosen by a notification, the screen stays on
                        // the month with the list hidden.
                        if ((calendarView.getCurrentViewType() == CustomCalendarView.EXPANDEDVIEW) && !isDateSelected) {
                            calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                            attendanceListLL.setVisibility(View.GONE);
                            footer.setVisibility(View.GONE);
                            showCalender.setVisible(false);


                        } else {
                            // Otherwise the previous or notified selection is found again by its
                            // date string. The fresh copy is shown with selection cleared, or
                            // mSelectedAttDataItem stays null if that day is gone.
                            String dateRes = mSelectedAttDataItem.getDate();
                            mSelectedAttDataItem = null;
                            for (AttendanceDay temp : mAttendaceDataItem) {
                                if (temp.getDate().equals(dateRes)) {
                                    resetDate = dateRes;
                                    setDataInListView(temp.getAttAppReqItems(), true);
                                    mSelectedAttDataItem = temp;
                                    break;
                                }
                            }

                            Date tempDate = null;

                            if (!TextUtils.isEmpty(resetDate))
                                tempDate = DateTimeHelper.getTimeFromString(resetDate);

                            // If no day was found or it has no entries, the screen returns to
                            // month view, moved to resetDate's month when one is known.
                            if (mSelectedAttDataItem == null || mSelectedAttDataItem.getAttAppReqItems() == null || mSelectedAttDataItem.getAttAppReqItems().size() == 0) {
                                calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                                attendanceListLL.setVisibility(View.GONE);
                                footer.setVisibility(View.GONE);
                                showCalender.setVisible(false);

                                if (tempDate != null) {
                                    calendarView.setCurrentCalendar(tempDate);
                                    calendarView.showExpandedView(tempDate);

                                    Calendar calendar = Calendar.getInstance();
                                    // Offset in months from the current month. For example,
                                    // resetDate in November of last year with February now gives
                                    // (-1)*12 + 10 - 1 = -3.
                                    int currentMonthPosition = (tempDate.getYear() + 1900 - calendar.get(Calendar.YEAR)) * 12
                                            + tempDate.getMonth() - calendar.get(Calendar.MONTH);
                                    calendarView.setCurrentMonthIndex(currentMonthPosition);
                                }

                            } else {
                                // The day still has entries, so the single-day view and the footer
                                // stay. Its list was already rebuilt by the loop above.
                                showCalender.setVisible(true);
                                footer.setVisibility(View.VISIBLE);


                                if (tempDate != null) {
                                    calendarView.showShrinkViewOnDate(tempDate);
                                    calendarView.setCurrentCalendar(tempDate);
                                }

                            }
                        }

                        // Temporary empty entry so the reset date is redrawn on the calendar
                        AttendanceDay tempAtt = null;
                        // Example: after approving every entry of a day, that day is missing from
                        // the response. The empty entry is still part of the repaint, giving its
                        // cell empty text, and is removed straight after so navigation never sees
                        // it.
                        if (isDatesReset && !TextUtils.isEmpty(resetDate)) {

                            tempAtt = new AttendanceDay();
                            tempAtt.setAttAppReqItems(new ArrayList<ApprovalEntry>());
                            tempAtt.setDate(resetDate);
                            tempAtt.setDateObject(DateTimeHelper.getTimeFromString(resetDate));
                            mAttendaceDataItem.add(tempAtt);
                            isDatesReset = false;
                        }

                        // Repaints the counts of the month now displayed.
                        resetDataOnCalender();
                        if (tempAtt != null)
                            mAttendaceDataItem.remove(tempAtt);

                        // The notification's day request is used only once.
                        notificationItem = null;

                        // Without a selected day with a date, the screen stays as set above.
                        if (mSelectedAttDataItem == null || mSelectedAttDataItem.getDateObject() == null)
                            return;

                        Date date1 = mSelectedAttDataItem.getDateObject();

                        boolean isDatePresent = isDatePresentInList(date1);
                        if (isDatePresent) {
                            // Same arrow rule as onDateSelected, applied to the reopened day. Its
                            // list is then rebuilt with selection and select-all cleared.
                            Collections.sort(mAttendaceDataItem);
                            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                            Date lowest = mAttendaceDataItem.get(0).getDateObject();
                            Date highest = mAttendaceDataItem.get(mAttendaceDataItem.size() - 1)
                                    .getDateObject();

                            if (formatter.format(date1).equals(formatter.format(lowest)))
                                calendarView.setPreviousVisibility(false);
                            else
                                calendarView.setPreviousVisibility(true);

                            if (formatter.format(date1).equals(formatter.format(highest)))
                                calendarView.setNextVisibility(false);
                            else
                                calendarView.setNextVisibility(true);

                            calendarView.showShrinkViewOnDate(date1);

                            mSelectAllCB.setChecked(false);
                            showListForDate(date1);
                        }


                    } else if (resp != null && resp.getStatus() == 5004) {

                        // Status 5004 returns the screen to month view.
                        calendarView.setCurrentViewType(CustomCalendarView.EXPANDEDVIEW);
                        attendanceListLL.setVisibility(View.GONE);
                        footer.setVisibility(View.GONE);
                        showCalender.setVisible(false);

                        if (mSelectedAttDataItem == null || mSelectedAttDataItem.getDateObject() == null)
                            return;

                        // The selected day's count is cleared and the day is removed, so
                        // navigation no longer stops on it.
                        calendarView.setDataOnDate(mSelectedAttDataItem.getDateObject(), "", 2);
                        mAttendaceDataItem.remove(mSelectedAttDataItem);
                        mSelectedAttDataItem = null;

                    } else if (resp == null) {
                        // A null bean is checked before the status branches below call getStatus.
                        CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                    } else if (resp.getStatus() == 5044) {
                        // Status 5044 shows an alert whose only handler dismisses it.
                        AppUtil.confirmAlert(getActivity(), getString(R.string.alert_title), getString(R.string.no_subordinates_found), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    ((Dialog) view.getTag()).dismiss();
                                }
                            }
                        }, null, true);

                    } else if (resp.getStatus() == 5021) {
                        // Status 5021 clears stored preferences and opens the login screen,
                        // finishing the host activity when the dialog button is pressed.
                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) view.getTag();
                                    SPref.clearSharePref();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            }
                        }, null, false);


                    } else if (resp.getStatus() == 5023 || resp.getStatus() == 5022 || resp.getStatus() == 5025) {

                        // Statuses 5022, 5023 and 5025 log the user out through AppUtil when the
                        // dialog button is pressed.
                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) view.getTag();
                                    AppUtil.logoutActivity(getActivity(), false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);


                    } else {
                        CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                    }

                } else {
                    ((MainActivity2) getActivity()).checkResponse(msg.respcode, "", false);
                }
                break;


            case 122:
                // Every branch except the success one dismisses the progress dialog here. On
                // success it stays up until the follow-up request 120 is answered.
                if (msg.respcode == 100) {
                    PendingFlagsResponse statusResp = (PendingFlagsResponse) msg.respBean;
                    if (statusResp != null && statusResp.getStatus() == 5001) {

                        // The returned pending flag string is stored as is.
                        SPref.setString(getString(R.string.sharepref_ispendingflag), statusResp.getResult().getIspendingflag());

                        // The exact string "false" schedules a move to the splash activity one
                        // second later.
                        if ("false".equals(statusResp.getResult().getIspendingflag())) {

                            delayedNavigation = () -> {
                                // The fragment or its activity may be gone after the delay, so
                                // both are checked before navigating.
                                if (!isAdded()) return;
                                final Activity activity = getActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    Intent intent = new Intent(activity, SplashActivity2.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            };
                            handler.postDelayed(delayedNavigation, 1000);

                        }

                        // After a whole day was handled, the month index is reset before the
                        // refresh.
                        if (wasAllSelected) {
                            calendarView.resetCurrentMonthIndex();
                            wasAllSelected = false;
                        }

                        // Makes the next case-120 response redraw resetDate's day even if it has
                        // dropped out of the data.
                        isDatesReset = true;

                        // No new progress dialog is opened, so the one for this request stays
                        // until case 120 dismisses it.
                        fetchAttendanceData(false);

                        // Every request in one batch carries the same status, 2 or 3, so the first
                        // one picks the toast.
                        final ApprovalRequest req = ((DataItemsRequest) msg.reqBean).getData().get(0);

                        if(req.getStatus()==2)
                            CustomToast.showCustomErrorToast(getActivity(), "Attendance Approved Successfully.", true);
                        else if(req.getStatus()==3)
                            CustomToast.showCustomErrorToast(getActivity(), "Attendance Rejected Successfully.", true);

                    } else if (statusResp == null) {
                        ((MainActivity2) getActivity()).dismissProgressDialogue();
                        CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                    } else if (statusResp.getStatus() == 5021) {
                        ((MainActivity2) getActivity()).dismissProgressDialogue();

                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) view.getTag();
                                    SPref.clearSharePref();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            }
                        }, null, false);
                    } else if (statusResp.getStatus() == 5023 || statusResp.getStatus() == 5022 || statusResp.getStatus() == 5025) {
                        ((MainActivity2) getActivity()).dismissProgressDialogue();

                        AppUtil.errorDialog(getActivity(), JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                    Dialog dialog = (Dialog) view.getTag();
                                    AppUtil.logoutActivity(getActivity(), false);
                                    dialog.dismiss();
                                }
                            }
                        }, null, true);
                    } else {
                        ((MainActivity2) getActivity()).dismissProgressDialogue();
                        CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                    }
                } else {
                    ((MainActivity2) getActivity()).dismissProgressDialogue();
                    ((MainActivity2) getActivity()).checkResponse(msg.respcode, "", false);
                }
                break;

            // Refreshes the badge count and the banner, as the notification broadcast does,
            // without fetching data.
            case 229: {
                AppUtil.setBadgeCount(getActivity(), icon, String.valueOf(EngineController.getInstance().dbObj.getNotificationCount()));

                NotificationData lastNotification = EngineController.getInstance().dbObj.getLastNotificationMessage();
                if (lastNotification != null) {
                    String lastMessage = lastNotification.getMessage();
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastMessage);
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                    ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                }
            }
            break;
        }
    }


    /**
     * Opens the first day matching currentDate's calendar day, with selection cleared, and shows
     * the list, footer and calendar item. If nothing matches, no state changes. It needs a loaded
     * list and the options menu.
     */
    public void showListForDate(Date currentDate) {
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        int size = mAttendaceDataItem.size();
        for (int i = 0; i < size; i++) {
            if (formatter.format(currentDate).equals(formatter.format(mAttendaceDataItem.get(i).getDateObject()))) {
                mSelectedAttDataItem = mAttendaceDataItem.get(i);
                setDataInListView(mSelectedAttDataItem.getAttAppReqItems(), true);
                attendanceListLL.setVisibility(View.VISIBLE);
                footer.setVisibility(View.VISIBLE);
                showCalender.setVisible(true);
                break;
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Removing the receiver first means that onCreateView's registration followed by onStart
        // leaves a single registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart registers the receiver again, and onActivityResult does after the detail
        // screen.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * The back handler in the receiver reads this to decide between collapsing and leaving the
     * screen.
     */
    public int getViewType() {
        return calendarView.getCurrentViewType();
    }

    /**
     * Switches the calendar mode and keeps the list, footer and menu item in step with it.
     * Switching to expanded also repaints the month's counts.
     */
    public void setViewType(int viewType) {
        calendarView.setCurrentViewType(viewType);
        if (viewType == CustomCalendarView.EXPANDEDVIEW) {

            showCalender.setVisible(false);
            attendanceListLL.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            resetDataOnCalender();

        } else {
            showCalender.setVisible(true);
            attendanceListLL.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the delayed navigation on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last scheduled navigation. It is replaced each time request 122 reports the flag as "false".
     */
    private Runnable delayedNavigation;

    /**
     * Clears the displayed month, then writes each day's entry count in brackets, for example
     * "(3)" for three entries. Days in the list with no entries get empty text.
     */
    public void resetDataOnCalender() {

        resetCalenderView();

        if (mAttendaceDataItem == null)
            return;

        // Only days in the month currently shown are painted. Other months are painted when
        // navigation calls this again.
        ArrayList<AttendanceDay> selectedMonthList = getAttendanceListForSelectedMonth(calendarView.getCurrentCalendar());

        for (int i = 0; i < selectedMonthList.size(); i++) {
            if (selectedMonthList.get(i).getAttAppReqItems() != null
                    && selectedMonthList.get(i).getAttAppReqItems().size() != 0) {
                calendarView.setDataOnDate(DateTimeHelper.getTimeFromString(selectedMonthList.get(i).getDate()),
                        "(" + selectedMonthList.get(i).getAttAppReqItems().size() + ")",
                        2);
            } else {
                calendarView
                        .setDataOnDate(DateTimeHelper.getTimeFromString(selectedMonthList.get(i).getDate()), "", 2);
            }
        }
    }
}
