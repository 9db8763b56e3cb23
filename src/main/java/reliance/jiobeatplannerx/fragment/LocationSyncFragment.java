/*
 * Shows a user's location log for a chosen day or date range as a PDF, fetching missing days from
 * the server and filling in route distances. Each date choice runs onCreate, which either reads a
 * stored single-day entry from the local database or sends engine request 282. The reply comes
 * back through the local broadcast receiver into handleEvent, then setData and setDataCheck.
 * Entries lacking a distance go through callGDistanceCalculationNew, whose two counters decide
 * when processUpdatedResults may build JSON, save it and call showOrDownloadPdf. The lists
 * jsonData, originalResponse and AvoidApiDates and the static pdfView are shared across these
 * steps.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.LocationBean;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.network.DistanceLogListResponse;
import reliance.jiobeatplannerx.beans.network.DistanceLogRequest;
import reliance.jiobeatplannerx.beans.network.DistanceResponse;
import reliance.jiobeatplannerx.beans.network.LocationTrailRequest;
import reliance.jiobeatplannerx.beans.network.LogSheetGetRequest;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.LocationSyncDatabase;
import reliance.jiobeatplannerx.database.bean.KeyValueEntry;
import reliance.jiobeatplannerx.interfaces.StringCallback;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateRangePickerDialog;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment whose view pairs a no-record message with a PDF viewer; its options menu offers
 * download, date-range selection and a manual upload of today's stored log.
 */
public class LocationSyncFragment extends Fragment {
    /**
     * Actions this fragment listens for; filled once in onInit and reused by the register calls in
     * onStart and onResume.
     */
    IntentFilter filters = new IntentFilter();
    /**
     * When true, processUpdatedResults appends today's stored database entry to jsonData before
     * rendering; onCreate resets it to false on each date choice.
     */
    boolean isSelectedDateToday = false;
    /**
     * Count of distance requests started, pre-incremented by callGDistanceCalculationNew, so the
     * first request moves it from -1 to 0.
     */
    int totalAPICallRequried = -1;
    /**
     * Count of distance replies received, success or failure; checkForCompletion acts when it
     * equals totalAPICallRequried. Neither counter is reset in this class, so only their equality
     * matters, not their values.
     */
    int totalViaAPICall = -1;
    /**
     * Routes local broadcasts: the back action goes to the host activity, notifications are
     * ignored, and any other registered action, here the message-processed one, is read as an
     * engine event and passed to handleEvent.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                //BroadCast Receiver for Main Activity Back Click-------
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {

                    //If On Dashboard Then Finish Activity
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    }
                    //If Not Dashboard Then Navigate to Dashboard
                    else {
                        ((MainActivity2) getActivity()).goHome();
                    }
                }
                //BroadCast for New Notification Received---------
                else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    // Notifications need no handling here
                } else {
                    // EventType falls back to -1 when absent; handleEvent only acts on 282, so
                    // such an event with a non-null packet does nothing.
                    int EventType = intent.getIntExtra("EventType", -1);
                    Bundle extras = intent.getExtras();
                    // The extras must carry an ApiPacket under EventObject; a missing bundle or a
                    // different type throws and is caught below.
                    ApiPacket apiPacket = (ApiPacket) extras.getSerializable("EventObject");
                    handleEvent(EventType, apiPacket);
                }
            } catch (Exception ex) {
                // Any failure here, including a host activity that is not MainActivity2, is only
                // printed and the broadcast is dropped.
                ex.printStackTrace();
            }
        }
    };
    /**
     * Message view shown in place of the PDF; its text is set by showOrHideView.
     */
    TextView noRecord_tv;
    /**
     * Navigation entry from the fragment arguments; isHome decides whether back exits the app flow
     * or returns to the dashboard.
     */
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Static so the static showPDF and removePdfView can reach it; each onInit replaces it with
     * the viewer of the newest view.
     */
    static PDFView pdfView;
    /**
     * Log tag used only by the upload request log line.
     */
    static String TAG = "x";
    /**
     * Current selection as strings from DateRangePickerDialog; an empty startDatex means nothing
     * has been chosen yet.
     */
    String startDatex = "", endDatex = "";
    int dateType = 1;//1-> same date, 2-> start date end date

    /**
     * Callback used by getDataFromDB to hand back a stored entry on the UI thread; the entry can
     * be null, so callers check it.
     */
    public interface DataReceivedListener {
        void onDataReceived(KeyValueEntry value);
    }
    /**
     * Engine singleton that queues requests 282 and 285; set in onInit, so callAPI and uploads
     * rely on onInit having run.
     */
    private EngineController baseEngObj = null;
    View view = null;
    /**
     * Identifier of the latest log request; handleEvent drops any 282 reply whose incoming ID
     * differs from it.
     */
    String transactionId = "";
    /**
     * Serialized LocationBean strings for the current selection, one per day, fed to the PDF
     * builder and checked by the download action.
     */
    ArrayList<String> jsonData = new ArrayList<>();
    /**
     * Log dates whose server entries already carried a nonzero actual distance;
     * processUpdatedResults skips saving these to the database.
     */
    ArrayList<String> AvoidApiDates = new ArrayList<>();
    /**
     * Filtered server entries for the current selection; distance callbacks write actual distances
     * into it by matching log date.
     */
    ArrayList<DistanceLogListResponse.DistanceLogEntry> originalResponse = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_datadashboard, container, false);
        // The arguments must hold a NavigationItem under this key; missing arguments throw here.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));

        // Runs before the view is returned because it binds the message view and the static
        // pdfView that every later display step uses.
        onInit(view);

        return view;

    }



    /**
     * Reads a stored entry by key off the main thread and delivers it through runOnUiThread, so
     * listeners may touch views. Keys built in this class take the form
     * date-username-DATADASHBOARD.
     */
    public static void getDataFromDB(Activity mContext, String key, DataReceivedListener listener) {
        AsyncTask.execute(() -> {
            KeyValueEntry value = LocationSyncDatabase.getDatabase(mContext)
                    .locationSyncDao()
                    .getLocationSyncByKey(key);

            // Notify the main thread
            mContext.runOnUiThread(() -> listener.onDataReceived(value));
        });
    }


    /**
     * Plain substring search over the serialized rows for Check-In or CheckIn; any field
     * containing either text counts, and an empty list gives false.
     */
    private boolean hasCheckIn(ArrayList<String> arrayList) {
        if (!arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).contains("Check-In") || arrayList.get(i).contains("CheckIn")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Private no-argument helper, not the Fragment lifecycle callback, run by onInit and after
     * each date choice. A single day is served from the database when a stored entry exists and
     * from the server otherwise; a range always goes to the server.
     */
    private void onCreate() {
        isSelectedDateToday = false;
        // On first open startDatex still holds its empty initial value, so the disabled message
        // shown by onInit stays.
        if (startDatex.isEmpty()) {
            showOrHideView(true, 2);
        } else {
            String nametext = LocationSyncUtil.getUserNameFromSPref();

            if (dateType == 1) {

                // Built the same way as today's key in processUpdatedResults and the sync action,
                // with the selected date in front.
                String combinedKey = startDatex + "-" + nametext + "-DATADASHBOARD";
                FileLogger.info("LocationSyncCheck", "searching in DB", true);
                // Cleared before the asynchronous lookup so a download tapped meanwhile finds no
                // rows from the previous selection.
                jsonData.clear();
                LocationSyncFragment.getDataFromDB(getActivity(), combinedKey, new LocationSyncFragment.DataReceivedListener() {
                    @Override
                    public void onDataReceived(KeyValueEntry value) {
                        if (value != null && value.getValue() != null && !value.getValue().isEmpty()) {
                            // A stored entry is rendered as the only row without any server call.
                            showOrHideView(false, 1);
                            jsonData.clear();
                            jsonData.add(value.getValue());
                            showOrDownloadPdf(startDatex, "", dateType, jsonData, false);
                        } else {
                            FileLogger.info("LocationSyncCheck", "1 - start " + startDatex + " end " + endDatex + " type " + dateType, true);
                            // No usable stored entry, so the day is fetched; the end date goes in
                            // empty because callAPI uses the start date for both ends when
                            // dateType is 1.
                            callAPI(startDatex, "", dateType);
                        }


                    }
                });

            } else if (dateType == 2) {
                //inCaseMultipleDate
                FileLogger.info("LocationSyncCheck", "3 - start " + startDatex + " end " + endDatex + " type " + dateType, true);
                // A range with either end empty sends nothing and leaves the current view
                // unchanged.
                if (!startDatex.isEmpty() && !endDatex.isEmpty()) {
                    isSelectedDateToday = false;
                    callAPI(startDatex, endDatex, dateType);
                }

            }

        }
    }

    /**
     * Binds views, registers the receiver and shows the disabled message before onCreate decides
     * what to load; setHasOptionsMenu makes the fragment's menu callbacks run.
     */
    private void onInit(View view) {
        baseEngObj = EngineController.getInstance();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered here as well as in onStart and onResume; those unregister first, so the
        // receiver is held once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), filters);
        noRecord_tv = view.findViewById(R.id.noRecord_tv);
        pdfView = view.findViewById(R.id.idPDFView);
        // Recycles the viewer just bound so it starts with no document loaded.
        removePdfView();
        setHasOptionsMenu(true);
        showOrHideView(true, 2);
        onCreate();
    }

    /**
     * Turns each server entry into a LocationBean, serializes it into jsonData and saves it
     * locally unless its date is in AvoidApiDates, then renders. The employee ID comes from the
     * entry when non-empty, else from the EMPLOYEE_ID preference.
     */
    private void processUpdatedResults(ArrayList<DistanceLogListResponse.DistanceLogEntry> logResponse) {
        FileLogger.info("LocationSyncCheck", "processUpdatedResults: " + logResponse.size(), true);
        FileLogger.info("LocationSyncCheck", "processUpdatedResults- AvoidApiDates" + AvoidApiDates.size(), true);
        jsonData.clear();
        String emp_id = SPref.getString("EMPLOYEE_ID");
        Gson gsonx = new Gson();

        String nametext = LocationSyncUtil.getUserNameFromSPref();
        // Loop through results and process Lat-Longs
        for (int i = 0; i < logResponse.size(); i++) {
            String date = logResponse.get(i).getLogDate();
            LocationBean locationBean = new LocationBean();
            locationBean.setDistance(logResponse.get(i).getArialDistance());
            locationBean.setDate(date);
            locationBean.setEmployeeName(nametext);
            if (logResponse.get(i).getEmpId() != null && !logResponse.get(i).getEmpId().isEmpty()) {
                locationBean.setEmployeeId(logResponse.get(i).getEmpId());
            } else {
                locationBean.setEmployeeId(emp_id);
            }
            // Locations are reparsed from the raw JSON, so addresses get the same character
            // cleanup that parseLocations applies.
            locationBean.setLocations(parseLocations(logResponse.get(i).getJSON()));
            // Holds the distance written in by the distance callback, or the server's own value
            // for dates in AvoidApiDates.
            locationBean.setGoogleDistance(logResponse.get(i).getActualDistance());
            jsonData.add(gsonx.toJson(locationBean));

            // Dates that already had a server distance are still rendered but not written back to
            // the database.
            if (!AvoidApiDates.contains(date)) {
                // Save JSON to database
                LocationSyncUtil.saveJSONDataForGAPI(getActivity(), locationBean);
            }

        }

        // Today's key is built for any selection but used only when isSelectedDateToday is true.
        String todaysDatex = DateTimeHelper.getTodaysDate();

        String todaysdateKey = todaysDatex + "-" + LocationSyncUtil.getUserNameFromSPref() + "-DATADASHBOARD";

        // Both branches render with the same arguments; the lookup only decides whether today's
        // stored row is appended first.
        if (isSelectedDateToday) {
            getDataFromDB(getActivity(), todaysdateKey, new LocationSyncFragment.DataReceivedListener() {
                @Override
                public void onDataReceived(KeyValueEntry value) {
                    if (value != null && value.getValue() != null && !value.getValue().isEmpty()) {
                        jsonData.add(value.getValue());
                        showOrDownloadPdf(startDatex, endDatex, dateType, jsonData, false);
                    } else {
                        showOrDownloadPdf(startDatex, endDatex, dateType, jsonData, false);
                    }
                }
            });

        } else {
            showOrDownloadPdf(startDatex, endDatex, dateType, jsonData, false);
        }

    }

    /**
     * The null check covers calls made before onInit has bound a viewer.
     */
    private static void removePdfView() {
        if (pdfView != null) {
            pdfView.recycle();
        }
    }


    /**
     * Sorts the server entries by log date, drops entries with fewer than two check-in points,
     * then passes the rest to setDataCheck. Any exception in these steps ends them with a toast
     * and a log line.
     */
    private void setData(ArrayList<DistanceLogListResponse.DistanceLogEntry> result) {
        showOrHideView(false, 1);

        // Dates are compared as parsed dd-MM-yyyy values, not as strings, so day 02 of a later
        // month sorts after day 15 of an earlier month; an unparseable date compares as equal to
        // the other entry.
        result.sort(new Comparator<DistanceLogListResponse.DistanceLogEntry>() {
            private final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            @Override
            public int compare(DistanceLogListResponse.DistanceLogEntry log1, DistanceLogListResponse.DistanceLogEntry log2) {
                try {
                    return dateFormat.parse(log1.getLogDate()).compareTo(dateFormat.parse(log2.getLogDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        try {
            // The old list is cleared and then replaced by result itself, so removals through the
            // iterator below also edit originalResponse.
            originalResponse.clear();
            originalResponse = result;
            for (Iterator<DistanceLogListResponse.DistanceLogEntry> iterator = result.iterator(); iterator.hasNext(); ) {
                DistanceLogListResponse.DistanceLogEntry result1 = iterator.next();
                ArrayList<LocationBean.LocationPoint> coordinates = parseLocations(result1.getJSON());
                // Entries with no parseable points are only logged and stay in the list.
                if (coordinates.isEmpty()) {
                    FileLogger.info("LocationSyncCheck", "No locations found for logDate: " + result1.getLogDate(), true);

                } else {
                    // Counts points whose type matches either check-in label; reaching two keeps
                    // the entry.
                    int checkInOutCount = 0;

                    for (int i = 0; i < coordinates.size(); i++) {

                        String locationType = coordinates.get(i).getType();
                        if (locationType.equals(getString(R.string.checkInTextLocationSync)) ||
                                locationType.equals(getString(R.string.checkInTextLocationSyncx))) {
                            checkInOutCount++;
                        }

                        // Counting stops at two because further check-ins cannot change the
                        // outcome.
                        if (checkInOutCount == 2) {
                            break;
                        }
                    }

                    // Example: points typed check-in, log-sheet, check-in reach two and stay; a
                    // day with a single check-in is removed.
                    if (checkInOutCount != 2) {
                        FileLogger.info("LocationSyncCheck", "Removing result for logDate: " + result1.getLogDate(), true);
                        iterator.remove();
                    }
                }
            }

            // Pass the filtered results to the data check method
            setDataCheck(originalResponse);

        } catch (Exception e) {
            CustomToast.showToast(getActivity(), "Unable to parseJson");
            FileLogger.info("LocationSyncCheck", "Error processing JSON: " + e.getMessage(), true);
        }
    }

    /**
     * Opens the picker preloaded with the current range; on selection it stores the type and dates
     * and reruns onCreate.
     */
    private void showDateRangePickerDialog() {
        DateRangePickerDialog dialog = new DateRangePickerDialog();
        dialog.setOnDateRangeSelectedListener(new DateRangePickerDialog.DateRangeSelectedListener() {
            @Override
            public void onDateRangeSelected(String startDate, String endDate, int dateSelectionType) {
                FileLogger.info("LocationSyncCheck", "start " + startDate + " end " + endDate + " type " + dateSelectionType, true);
                dateType = dateSelectionType;
                // A single-day choice copies the start into endDatex so both ends match.
                if (dateSelectionType == 1) {
                    startDatex = startDate;
                    endDatex = startDate;
                } else {
                    startDatex = startDate;
                    endDatex = endDate;

                }
                LocationSyncFragment.this.onCreate();
            }
        }, startDatex, endDatex);

        // jsonData is emptied before the dialog opens, so the download action reports no data
        // until the new selection has loaded.
        jsonData.clear();

        dialog.show(getParentFragmentManager(), "dateRangePicker");
    }

    /**
     * Renders or downloads only when jsonData holds at least one row mentioning a check-in,
     * otherwise shows No Record Found. dateTypex 1 uses the single-date builder, 2 the range
     * builder, and any other value shows the no-record view with a toast; isForDownloading is
     * passed through unchanged.
     */
    private void showOrDownloadPdf(String startDatex, String endDatex, int dateTypex, ArrayList<String> jsonDatax, boolean isForDownloading) {
        FileLogger.info("LocationSyncCheck", "showOrDownloadPdf type " + dateTypex + " st " + startDatex + " ed " + endDatex + " isfor " + isForDownloading, true);
        if (!jsonDatax.isEmpty() && hasCheckIn(jsonDatax)) {

            if (dateTypex == 1) {
                LocationSyncUtil.downloadPdfForSingleDate(getActivity(), startDatex, dateTypex, jsonDatax, isForDownloading);
            } else if (dateTypex == 2) {


                LocationSyncUtil.downloadPdfForMultipleDates(getActivity(), startDatex, endDatex, dateTypex, jsonDatax, isForDownloading);
            } else {
                LocationSyncFragment.this.showOrHideView(true, 1);
                CustomToast.showToast(getActivity(), "No data available for download");

            }
        } else {
            showOrHideView(true, 1);

        }

    }


    /**
     * With show true the message replaces the PDF, number 1 giving No Record Found and any other
     * number the disabled-for-today text. With show false the viewer is recycled and made visible,
     * ready for a new document.
     */
    private void showOrHideView(boolean show, int number) {
        if (show) {
            if (number == 1) {
                noRecord_tv.setText("No Record Found");
            } else {
                noRecord_tv.setText(getActivity().getString(R.string.logsheetDisabledForToday));
            }
            noRecord_tv.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
        } else {
            removePdfView();
            noRecord_tv.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads a PDF file into the shared static viewer, returning early when the file is missing or
     * unreadable or no viewer is bound; load errors are logged, not thrown.
     */
    public static void showPDF(Context mContext, File tempFile) {

        if (tempFile == null || !tempFile.exists()) {
            FileLogger.info("LocationSyncCheck", "tempFile is null or does not exist", true);
            return;
        }

        if (!tempFile.canRead()) {
            FileLogger.info("LocationSyncCheck", "tempFile is not readable", true);
            return;
        }

        try {
            FileLogger.info("LocationSyncCheck", "In show pdf " + tempFile.getPath(), true);

            if (pdfView == null) {
                FileLogger.info("LocationSyncCheck", "pdfView is not initialized", true);
                return;
            }

            removePdfView();
            // Zoom follows screen width in pixels: 1080 gives 1.0, 720 gives 0.9, and 700 or less
            // gives 0.8, since each test is strictly greater than.
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            float finalZoomLevel;

            if (screenWidth > 1000) {
                finalZoomLevel = 1f;
            } else if (screenWidth > 700) {
                finalZoomLevel = 0.9f;
            } else {
                finalZoomLevel = 0.8f;
            }

            // The viewer scrolls vertically, fits each page to the screen width and opens on the
            // first page.
            pdfView.fromUri(Uri.fromFile(tempFile))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .password(null)
                    .scrollHandle(null)
                    .fitEachPage(true)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .enableAntialiasing(true)
                    .onLoad(new OnLoadCompleteListener() {
                        // Zoom and the jump to page 0 wait until loading finishes; finalZoomLevel
                        // is assigned exactly once, so the listener may capture it.
                        @Override
                        public void loadComplete(int pages) {
                            FileLogger.info("LocationSyncCheck", "PDF loaded with " + pages + " pages", true);
                            pdfView.zoomTo(finalZoomLevel);
                            pdfView.jumpTo(0, false);
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            FileLogger.info("LocationSyncCheck", "Error loading PDF: " + t.getMessage(), true);
                        }
                    })
                    .load();

        } catch (Exception e) {
            FileLogger.info("LocationSyncCheck", "In show pdf: " + e.getMessage(), true);
        }
    }


    /**
     * Sends engine request 282 for the stored employee ID and the chosen dates, tagged with a
     * transaction ID that handleEvent later matches. If the date checks fail, the request goes out
     * without from and to dates.
     */
    public void callAPI(String startDate, String endDateX, int dateTypex) {

        // A fresh ID per call means a late reply to a previous selection is dropped in
        // handleEvent.
        transactionId = BaseActivity.generateRandomCode();
        String emp_idx = SPref.getString("EMPLOYEE_ID");
        LogSheetGetRequest logSheetGetRequest = new LogSheetGetRequest();
        logSheetGetRequest.setEmpId(emp_idx);
        FileLogger.info("LocationSyncCheck", "Transaction ID 1" + transactionId + " startDate " + startDate + " endDate " + endDateX, true);
        logSheetGetRequest.setTransactionId(transactionId);
        if (dateTypex == 1 && !startDate.isEmpty()) {
            logSheetGetRequest.setFromDate(startDate);
            logSheetGetRequest.setToDate(startDate);

        } else if (dateTypex == 2 && !startDate.isEmpty() && !endDateX.isEmpty()) {
            logSheetGetRequest.setFromDate(startDate);
            logSheetGetRequest.setToDate(endDateX);

        }


        // Clears isExecuted so the reply to this request can run setData.
        resetDataSetFlag();
        // The returned request ID is passed with the loading text to the host activity's
        // checkResponse, which requires the host to be MainActivity2.
        int requestId = baseEngObj.addEngineRequest(282, logSheetGetRequest);
        ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.loading), false);


    }

    /**
     * A null payload dismisses the progress dialog with a no-data toast; event 282 with response
     * code 100 and status 5001 feeds setData. Any exception is swallowed without logging.
     */
    public void handleEvent(int eventType, Object responseData) {
        try {
            if (responseData == null) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                CustomToast.showToast(getActivity(), getString(R.string.no_data_found));
                return;
            }
            //Handle Events here

            if (eventType == 282) {
                ((MainActivity2) getActivity()).dismissProgressDialogue();
                ApiPacket resp = (ApiPacket) responseData;
                // Response codes other than 100 are ignored once the dialog is dismissed.
                if (resp.respcode == 100) {
                    DistanceLogListResponse distanceLogRequestresponse = (DistanceLogListResponse) resp.respBean;
                    // Status values other than 5001 show a server error toast and the no-record
                    // view.
                    if (distanceLogRequestresponse.getStatus() == 5001) {
                        FileLogger.info("LocationSyncCheck", "Transaction ID " + distanceLogRequestresponse.getIncommingTransactionId(), true);
                        // An empty list and a reply for an older transaction both end in the
                        // no-record view.
                        if (distanceLogRequestresponse.getResult().isEmpty() || !distanceLogRequestresponse.getIncommingTransactionId().equals(transactionId)) {
                            FileLogger.info("LocationSyncCheck", "No Data found in API call", true);
                            showOrHideView(true, 1);
                        } else {
                            FileLogger.info("LocationSyncCheck", "size " + distanceLogRequestresponse.getResult().size(), true);
                            // Prevent multiple executions of setData
                            if (!isExecuted) {

                                // isExecuted is reset only by callAPI, so a second reply for the
                                // same transaction is ignored.
                                setData(distanceLogRequestresponse.getResult());

                                isExecuted = true;
                            }


                        }
                    } else {
                        FileLogger.info("LocationSyncCheck", "Unable to connect Server.Please try again later", true);
                        CustomToast.showToast(getActivity(), "Unable to connect Server.Please try again later");
                        showOrHideView(true, 1);
                    }


                }
            }
        } catch (Exception ex) {

        }

    }


    /**
     * Set after the first setData for the current request and cleared by resetDataSetFlag.
     */
    boolean isExecuted = false;
    public void resetDataSetFlag() {
        isExecuted = false;
    }

    // Uploads the stored log sheet entry if it has check-in/out data, else deletes it
    public void makeLogSheetUploadRequest(Context mContext, KeyValueEntry locationSyncBean) {
        // A null entry means nothing is stored for today: a toast is shown and the call stops.
        if (locationSyncBean == null) {
            CustomToast.showToast(getActivity(), "No data available to sync!");
            FileLogger.error("LocationSyncCheck", "LocationSyncBean is null", true);
            return;
        }

        String jsonData = locationSyncBean.getValue();
        String dateNameKey = locationSyncBean.getKey();

        // An empty value or key does nothing, with no toast and no deletion.
        if (jsonData.isEmpty() || dateNameKey.isEmpty()) {


        } else {
            Gson gson = new Gson();
            LocationBean locationBean = gson.fromJson(jsonData, LocationBean.class);
            // Aerial distance is recomputed from the stored JSON, and only the location list, not
            // the whole bean, is sent as JSON.
            String distance = String.valueOf(LocationSyncUtil.calculateTotalDistance(mContext, jsonData));
            String json = gson.toJson(locationBean.getLocations());

            // The upload goes ahead only when LocationSyncUtil finds check-in/out data among the
            // points.
            boolean isSyncRequired = LocationSyncUtil.isCheckInOutAvailable(mContext, locationBean.getLocations());

            FileLogger.info("LocationSyncCheck", "isSyncRequired " + isSyncRequired + " key " + dateNameKey, true);

            if (isSyncRequired) {
                DistanceLogRequest logSheetRequest = new DistanceLogRequest();
                logSheetRequest.setJSON(json);
                logSheetRequest.setLogDate(locationBean.getDate());
                logSheetRequest.setArialDistance(distance);
                FileLogger.info(TAG, "making API call ", true);
                // Request 285 is fire-and-forget here; handleEvent only acts on 282.
                baseEngObj.addEngineRequest(285, logSheetRequest);
            } else {
                CustomToast.showToast(getActivity(), "No data available to sync!");
                // A stored day without check-in/out data is deleted from the database after the
                // toast.
                LocationSyncUtil.deleteDataAfterSync(mContext, dateNameKey, 2);
            }


        }


    }


    /**
     * Icons are set by position, so the menu resource must define at least three items in the
     * expected order or getItem throws.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_engineers, menu);

        Drawable mDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.sync_svg);
        menu.getItem(0).setIcon(mDrawable);
        menu.getItem(0).setVisible(true);

        Drawable mDrawablex = AppCompatResources.getDrawable(getActivity(), R.drawable.calendar_svg);
        menu.getItem(1).setIcon(mDrawablex);
        menu.getItem(1).setVisible(true);

        Drawable mDrawabley = AppCompatResources.getDrawable(getActivity(), R.drawable.download_svg);
        menu.getItem(2).setIcon(mDrawabley);
        menu.getItem(2).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * action_info downloads the current selection, action_toggle opens the date picker and
     * action_calender uploads today's stored entry. Returning false lets the event continue to
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            // Download needs rows and a start date; while a new selection is loading, jsonData is
            // empty and this falls to the toast.
            if (!jsonData.isEmpty() && !startDatex.isEmpty()) {
                showOrDownloadPdf(startDatex, endDatex, dateType, jsonData, true);
            } else {
                CustomToast.showToast(getActivity(), "No data available for download");
            }
        } else if (itemId == R.id.action_toggle) {
            showDateRangePickerDialog();
        } else if (itemId == R.id.action_calender) {
            FileLogger.info("LocationSyncCheck", "getLastManualSyncTime " + LocationSyncUtil.getLastManualSyncTime(DateTimeHelper.getTodaysDate(), "ManualSync"), true);

            // A true result marks a recent manual sync and blocks this one.
            if (LocationSyncUtil.getLastManualSyncTime(DateTimeHelper.getTodaysDate(), "ManualSync")) {
                CustomToast.showToast(getActivity(), "You synced less than an hour ago!");
            } else {
                String nametext = LocationSyncUtil.getUserNameFromSPref();
                String todaysDate = DateTimeHelper.getTodaysDate();
                // Same key form as in onCreate and processUpdatedResults, fixed to today.
                String todaysdateKeyx = todaysDate + "-" + nametext + "-DATADASHBOARD";
                // Fetch data from DB and then call to process it
                getDataFromDB(getActivity(), todaysdateKeyx, new DataReceivedListener() {
                    @Override
                    public void onDataReceived(KeyValueEntry value) {
                        makeLogSheetUploadRequest(getActivity(), value);
                    }
                });
            }
        }
        return false;
    }

    /**
     * Unregistering first keeps a single registration when onStart and onResume both run.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Regiser Broadcasts
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), filters);

    }

    /**
     * LocalBroadcastManager ignores unregistering a receiver it does not hold, so the first call
     * does nothing when none is registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        //Regiser Broadcasts
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), filters);
    }

    /**
     * Stops event delivery once the view is gone, since the handlers touch views bound in onInit.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver((receiver));
    }

    /**
     * Streams a JSON array into location points, replacing every address character except letters,
     * digits, space, plus, slash, comma and hyphen with an asterisk, so Block #4 (B). becomes
     * Block *4 *B**. Null or blank input gives an empty list, and a parse error returns the points
     * read so far.
     */
    public ArrayList<LocationBean.LocationPoint> parseLocations(String jsonX) {
        ArrayList<LocationBean.LocationPoint> coordinates = new ArrayList<>();
        try {
            if (jsonX == null || jsonX.trim().isEmpty()) {
                FileLogger.error("LocationSyncCheck", "parseLocations: empty or null JSON", true);
                return coordinates;
            }
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonX));
            reader.beginArray();
            while (reader.hasNext()) {
                LocationBean.LocationPoint point = gson.fromJson(reader, LocationBean.LocationPoint.class);
                String addr = point.getAddress();
                if (addr != null) {
                    addr = addr.replaceAll("[^a-zA-Z0-9 +/,-]", "*");
                    point.setAddress(addr);
                }
                coordinates.add(point);
            }
            reader.endArray();
            reader.close();
        } catch (Exception e) {
            FileLogger.error("LocationSyncCheck", "parseLocations error: " + e.getMessage(), true);
        }
        return coordinates;
    }


    /**
     * Builds the point list for one day and posts it as request 297, counting the request so
     * checkForCompletion knows when all replies are in. Days of up to 25 points are sent
     * unchanged; larger ones are thinned by distance and time.
     */
    public void callGDistanceCalculationNew(String date, ArrayList<LocationBean.LocationPoint> parseLocations) {
        // Counted before any work, so an exception before the request is sent leaves this count
        // ahead of totalViaAPICall.
        totalAPICallRequried++;
        ArrayList<LocationBean.LocationPoint> coordinates = parseLocations;
        ArrayList<LocationTrailRequest.LatLngPoint> coordinatesToSend;
        // Minimum gap in minutes between kept log-sheet points, since it is compared with
        // toMinutes below.
        int limit = LocationSyncUtil.logSheetConfig(1);
        try {
            // Example: a day of 25 points sends all 25, while 26 points take the thinning path.
            if (coordinates.size() <= 25) {
                // Directly add points to coordinatesToSend
                coordinatesToSend = new ArrayList<>();
                // LatLngPoint is an inner class, so a throwaway LocationTrailRequest serves as
                // each point's outer instance.
                for (int i = 0; i < coordinates.size(); i++) {
                    LocationBean.LocationPoint checkInPoint = coordinates.get(i);
                    LocationTrailRequest locationTrailRequest = new LocationTrailRequest();
                    LocationTrailRequest.LatLngPoint point = locationTrailRequest.new LatLngPoint();
                    point.setLat(checkInPoint.getLatitude());
                    point.setLng(checkInPoint.getLongitude());
                    coordinatesToSend.add(point);
                }
            } else {
                // Process the first and last check-in points
                double latitude = 0.0;
                double longitude = 0.0;

                ArrayList<LocationTrailRequest.LatLngPoint> coordinatesToAdd = new ArrayList<>();
                ArrayList<LocationBean.LocationPoint> newCoordinates;

                // Adding data from first clock in to last clock out
                coordinatesToSend = new ArrayList<>();
                coordinatesToAdd = new ArrayList<>();
                // The result of addLocationsFromFirstToLastCheckIn is thinned only when it has
                // more than two points; otherwise coordinatesToSend stays empty.
                newCoordinates = LocationSyncUtil.addLocationsFromFirstToLastCheckIn(getActivity(), parseLocations);
                if (newCoordinates.size() > 2) {
                    LocationBean.LocationPoint firstCheckInPoint = newCoordinates.get(0);
                    LocationBean.LocationPoint lastCheckInPoint = newCoordinates.get(newCoordinates.size() - 1);

                    // lastLogTime and latitude/longitude track the last kept point, the anchor;
                    // each later point is measured against it, not against its neighbour.
                    String lastLogTime = LocationSyncUtil.getTimeFromDate(newCoordinates.get(0).getDate()); // Time of first check-in
                    // Add the starting check-in point
                    LocationTrailRequest.LatLngPoint startPoint = new LocationTrailRequest().new LatLngPoint();
                    startPoint.setLat(newCoordinates.get(0).getLatitude());
                    startPoint.setLng(newCoordinates.get(0).getLongitude());
                    coordinatesToAdd.add(startPoint);
                    // Set latitude and longitude for the first point
                    latitude = Double.parseDouble(newCoordinates.get(0).getLatitude());
                    longitude = Double.parseDouble(newCoordinates.get(0).getLongitude());


                    // Iterate from the second point to the last
                    for (int i = 1; i < newCoordinates.size(); i++) {
                        // Add log entries within the specified time range
                        if (newCoordinates.get(i).getType().equals(getString(R.string.checkInTextLocationSync)) || newCoordinates.get(i).getType().equals(getString(R.string.checkInTextLocationSyncx))) {
                            LocationTrailRequest.LatLngPoint logPoint = new LocationTrailRequest().new LatLngPoint();
                            double latitude2 = Double.parseDouble(newCoordinates.get(i).getLatitude());
                            double longitude2 = Double.parseDouble(newCoordinates.get(i).getLongitude());
                            FileLogger.debug("LocationSyncDataDashboard", "if Lat- " + latitude + " Lng- " + longitude, false);
                            // Calculate distance
                            float distance = AppUtil.distanceBetween(
                                    new LatLng(latitude, longitude),
                                    new LatLng(latitude2, longitude2)
                            );
                            FileLogger.debug("LocationSyncDataDashboard", "distancex " + distance, false);
                            // A check-in at least 40 from the anchor, in whatever units
                            // AppUtil.distanceBetween returns, is kept and becomes the new anchor;
                            // closer ones are dropped.
                            if (distance >= 40) {
                                logPoint.setLat(newCoordinates.get(i).getLatitude());
                                logPoint.setLng(newCoordinates.get(i).getLongitude());
                                coordinatesToAdd.add(logPoint);

                                // Update latitude and longitude with the closest point
                                latitude = latitude2;
                                longitude = longitude2;
                                lastLogTime = LocationSyncUtil.getTimeFromDate(newCoordinates.get(i).getDate());
                            }

                        } else if (newCoordinates.get(i).getType().equals(getString(R.string.logSheetLocationSync)) || newCoordinates.get(i).getType().equals(getString(R.string.logSheetLocationSyncx))) {
                            // Log-sheet points are considered only on API 26 and later, where
                            // java.time is available; older devices skip them, and both times must
                            // parse as HH:mm or the outer catch ends the call.
                            String logTime1 = LocationSyncUtil.getTimeFromDate(newCoordinates.get(i).getDate());

                            // Convert times to LocalTime
                            if (Build.VERSION.SDK_INT >= 26) {
                                // Example: with a limit of 15 and an anchor time of 09:00, a point
                                // at 09:20 gives 20 minutes and qualifies, 09:10 does not, and an
                                // earlier time gives a negative gap.
                                LocalTime time1 = LocalTime.parse(lastLogTime, DateTimeFormatter.ofPattern("HH:mm"));
                                LocalTime time2 = LocalTime.parse(logTime1, DateTimeFormatter.ofPattern("HH:mm"));

                                // Calculate difference in minutes
                                long timeDifferenceInMinutes = Duration.between(time1, time2).toMinutes();
                                // Check if the time difference reaches the configured limit
                                if (timeDifferenceInMinutes >= limit) {
                                    LocationTrailRequest.LatLngPoint logPoint = new LocationTrailRequest().new LatLngPoint();
                                    double latitude2 = Double.parseDouble(newCoordinates.get(i).getLatitude());
                                    double longitude2 = Double.parseDouble(newCoordinates.get(i).getLongitude());
                                    FileLogger.debug("LocationSyncDataDashboard", "else Lat- " + latitude + " Lng- " + longitude, false);
                                    // Calculate distance
                                    float distance = 0f;

                                    // A zero anchor coordinate leaves distance at 0, so such a
                                    // point is never kept.
                                    if (latitude != 0 && longitude != 0) {
                                        distance = AppUtil.distanceBetween(
                                                new LatLng(latitude, longitude),
                                                new LatLng(latitude2, longitude2)
                                        );
                                        FileLogger.debug("LocationSyncDataDashboard", "distancex " + distance, false);
                                    }
                                    if (distance >= 40) {
                                        logPoint.setLat(newCoordinates.get(i).getLatitude());
                                        logPoint.setLng(newCoordinates.get(i).getLongitude());
                                        coordinatesToAdd.add(logPoint);
                                        // Update latitude and longitude with the closest point
                                        latitude = latitude2;
                                        longitude = longitude2;
                                    }
                                    // Once the time gap qualifies, lastLogTime moves to this point
                                    // even when the distance test drops it.
                                    lastLogTime = logTime1;
                                }
                            }


                        }
                    }
                }
                coordinatesToSend.addAll(coordinatesToAdd);
            }


            Gson gson = new Gson();
            // Each request gets its own ID, and the reply is used only if it echoes it back.
            String incommingTransactionId = BaseActivity.generateRandomCode();
            LocationTrailRequest locationTrailRequest = new LocationTrailRequest();
            locationTrailRequest.setDate(date);
            locationTrailRequest.setIncommingTransactionId(incommingTransactionId);
            locationTrailRequest.setLocations(coordinatesToSend);

            AppUtil.APICall(getActivity(), gson.toJson(locationTrailRequest),
                    AppUtil.getHeaders(getActivity()), 297, new StringCallback() {
                        @Override
                        public void onSuccess(String response) {

                            // Counted first so every reply, even one that fails the checks below,
                            // moves completion forward.
                            totalViaAPICall++;
                            DistanceResponse distanceResponse = gson.fromJson(response, DistanceResponse.class);
                            // A matching reply writes its distance into every originalResponse
                            // entry with the same log date.
                            if (distanceResponse.getStatus() == 5001 && distanceResponse.getIncommingTransactionId().equals(incommingTransactionId)) {
                                String distanceValue = String.valueOf(distanceResponse.getResult().getDistance());
                                String logDate = distanceResponse.getResult().getDate();
                                FileLogger.info("LocationSyncCheck", "Network Response- " + response, true);
                                if (originalResponse != null && !originalResponse.isEmpty()) {
                                    for (int i = 0; i < originalResponse.size(); i++) {

                                        if (originalResponse.get(i).getLogDate().equals(logDate)) {
                                            originalResponse.get(i).setActualDistance(distanceValue);
                                        }
                                    }
                                }
                            }

                            checkForCompletion();


                        }

                        // Failures still count toward completion and leave that date's actual
                        // distance unchanged.
                        @Override
                        public void onFailure() {

                            totalViaAPICall++;
                            checkForCompletion();
                        }
                    });
        } catch (Exception ex) {
            FileLogger.info("LocationSyncCheck", "e- " + ex.getMessage(), true);
        }
    }

    /**
     * Runs processUpdatedResults when finished replies equal requests started; from the initial -1
     * values, three requests bring both counters to 2 only after the third reply.
     */
    private void checkForCompletion() {


        if (totalAPICallRequried == totalViaAPICall) {
            // Call the function to process the updated results
            processUpdatedResults(originalResponse);
        }

    }

    /**
     * Clears AvoidApiDates, then handles each entry: one with a non-empty actual distance other
     * than "0" is recorded there and processUpdatedResults runs over the whole list; any other
     * entry requests a distance. An empty list shows No Record Found.
     */
    public void setDataCheck(ArrayList<DistanceLogListResponse.DistanceLogEntry> results) {
        FileLogger.info("LocationSyncCheck", "setDataCheck: " + results.size(), true);

        AvoidApiDates.clear();
        if (results.size() > 0) {

            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getActualDistance() != null && !results.get(i).getActualDistance().isEmpty()
                        && !results.get(i).getActualDistance().equals("0")) {
                    // processUpdatedResults runs once per such entry, each time seeing
                    // AvoidApiDates as filled so far.
                    AvoidApiDates.add(results.get(i).getLogDate());
                    processUpdatedResults(results);
                } else {
                    // This request replies later; processing for these entries waits for
                    // checkForCompletion.
                    callGDistanceCalculationNew(results.get(i).getLogDate(), parseLocations(results.get(i).getJSON()));
                }
            }
        } else {
            showOrHideView(true, 1);
        }

    }

}
